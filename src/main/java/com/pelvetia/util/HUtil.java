/*
 * Static helpers that read ints, booleans and strings leniently from raw strings, maps and JDOM
 * elements, each falling back to a caller default. They also call methods by class name through
 * reflection and read and write JDOM XML with external entities disabled. Other helpers apply a
 * reversible byte-shift encoding to files, store objects by Java serialization and format dates
 * and lists. No state is shared, so each method stands alone. Many failure paths print the stack
 * trace and return null, false, a default or a message instead of throwing.
 */
package com.pelvetia.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class HUtil {
	
	public static int parseInt(String data, int defaultVal){
		if(data == null){
			return defaultVal;
		}else{
			try{
				// Integer.parseInt does not trim, so " 5" or "5.0" also falls back to the default,
				// as does a value beyond int range.
				return Integer.parseInt(data);				
			}catch(Exception e){
				return defaultVal;
			}
		}
	}
	
	
	public static boolean isEmptyString(String data){
		// Only null and the zero-length string count as empty; whitespace such as "  " does not.
		if(data == null || "".equals(data)){
			return true;
		}else{
			return false;
		}
	}
	
	
	
	/**
	 * 通过无参构造创建实例并调用其方法
	 * 
	 * @param className 要执行方法的类名（包含路径名）
	 * @param args      要执行方法参数的类型例：Class<?>[] args = new Class<?>[] {ServletConfig.class}
	 * @param parms     要执行方法参数值例： Object[] parm = new Object[] {config}
	 * @param method    要执行的方法名
	 * @return 方法返回值，失败时为null
	 */
	public static Object invokeClassMethod(String className, Class<?>[] args, Object[] parms, String method)
	{
		Class<?> newClass;
		Object retObj = null;
		try
		{
			// getConstructor and getMethod see only public members, so the class needs a public
			// no-argument constructor and the method must be public. A null return also comes from
			// a method that returns null or is void, so callers cannot tell that apart from
			// failure.
			newClass = Class.forName(className);
			Constructor<?> ct = newClass.getConstructor();
			Object tmpNewObj = ct.newInstance();
			Method meth = tmpNewObj.getClass().getMethod(method, args);      
			retObj = meth.invoke(tmpNewObj, parms);
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		return retObj;
	}
	
	
	public static Element getElementFromFile(String file){
		SAXBuilder builder = new SAXBuilder();
		// 禁止解析外部实体
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document doc = null;
		try {
			// The String overload of build treats the argument as a system ID, so it may be a file
			// path or a URI; any parse or I/O error yields null.
			doc = builder.build(file);
			return doc.getRootElement();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return null;
	}
	
	
	public static String doEncryption(String filePath, int seed) {
		File file = new File(filePath);
		try {
			FileReader fr = new FileReader(file);
			BufferedReader br = new BufferedReader(fr);
			String str = null;
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// readLine strips line terminators, so the encoded bytes hold the text with all line
			// breaks removed; getBytes uses the platform default charset.
			while ((str = br.readLine()) != null) {
				byte[] b = str.getBytes();
				bos.write(b);
			}
			br.close();
			// write(int) stores only the low 8 bits of seed, as the final byte that doDecryption
			// reads back as the key.
			bos.write(seed);
			bos.flush();
			bos.close();
			byte[] bytes = bos.toByteArray();

			// Stopping at length - 1 leaves the appended seed byte unshifted. With seed 3, 'a'
			// (97) becomes 100; byte arithmetic wraps modulo 256.
			for (int i = 0; i < bytes.length - 1; i++) {
				bytes[i] += seed;
			}
			// The part after the last dot is replaced with flex, so a/b.txt becomes a/b.flex; a
			// path with no dot makes substring throw, and the catch returns the failure message.
			String targetPath = filePath.substring(0, filePath
						.lastIndexOf("."))
					+ ".flex";
			try (FileOutputStream fos = new FileOutputStream(targetPath)) {
				fos.write(bytes);
			}
			return "成功生成加密文件到：" + targetPath;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "加密失败";
	}
	
	
	
	public static String doDecryption(String filePath) {

		try {
			byte[] bytes = Files.readAllBytes(Paths.get(filePath));
			// The key byte is read back signed, and the shift still reverses: a seed of 200 was
			// stored as -56, and subtracting -56 undoes adding 200 modulo 256. An empty file makes
			// this index throw, so the result is the empty string.
			int seed = bytes[bytes.length - 1];
			for (int i = 0; i < bytes.length - 1; i++) {
				bytes[i] -= seed;
			}
			// The trailing seed byte is left out, and the text is decoded with the platform
			// default charset, which has to match the one used when encoding.
			return new String(bytes, 0, bytes.length - 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	
	/**
	 * 根据传过来的xml 生成 xmlElement
	 * 
	 * @param xmlDetailStrParm
	 * @return
	 */
	public static Element generateXMLElemFromStr(String xmlDetailStrParm)
	{
		Element returnElem = null;
		// A null argument throws NullPointerException here; the empty string returns null without
		// parsing.
		if (!xmlDetailStrParm.equals(""))
		{
			SAXBuilder builder = new SAXBuilder();
			// 禁止解析外部实体
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			try
			{
				Document read_doc = builder.build(new StringReader(xmlDetailStrParm));
				returnElem = read_doc.getRootElement();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
		}
		return returnElem;
	}
	
	
	public static String getElementAttribute(Element dataEle, String attrName, String defaultVal){
		if(dataEle == null){
			return defaultVal;
		}else{
			// An attribute that is present but empty is treated as missing.
			String data = dataEle.getAttributeValue(attrName);
			if(data == null || "".equals(data)){
				return defaultVal;
			}else{
				return data;
			}
		}
	}
	public static boolean getElementAttribute(Element dataEle, String attrName, boolean defaultVal){
		if(dataEle == null){
			return defaultVal;
		}else{
			String data = dataEle.getAttributeValue(attrName);
			if(data == null || "".equals(data)){
				return defaultVal;
			}else{
				// parseBoolean gives true only for "true" in any case; any other non-empty value
				// gives false, not the default.
				return Boolean.parseBoolean(data);
			}
		}
	}
	
	public static String getMapStringData(HashMap<String, String> dataMap, String key, String defaultVal){
		if(dataMap == null){
			return defaultVal;
		}else{
			// Unlike the attribute readers, an empty string stored under the key is returned as
			// is.
			String data = dataMap.get(key);
			if(data == null){
				return defaultVal;
			}else{
				return data;
			}
		}
	}
	
	public static boolean getMapBooleanData(HashMap<String, String> dataMap, String key, boolean defaultVal){
		if(dataMap == null){
			return defaultVal;
		}else{
			String data = dataMap.get(key);
			if(data == null){
				return defaultVal;
			}else{
				// "1" counts as true besides "true"; other values such as "0" or "yes" give false.
				if("1".equals(data)){
					return true;
				}else{
					return Boolean.parseBoolean(data);
				}
			}
		}
	}
	
	public static int getMapIntData(HashMap<String, String> dataMap, String key, int defaultVal){
		if(dataMap == null){
			return defaultVal;
		}else{
			String data = dataMap.get(key);
			if(data == null){
				return defaultVal;
			}else{
				try{
					// Same rules as parseInt: no trimming, and overflow falls back to the default.
					return Integer.parseInt(data);
				}catch(Exception e){
					return defaultVal;
				}
			}
		}
	}
	
	
	public static String getElementText(Element dataEle, String defaultVal){
		if(dataEle == null){
			return defaultVal;
		}else{
			// The default covers only a null element; an element with no text yields the empty
			// string.
			return dataEle.getTextTrim();
		}
	}
	
	public static boolean getElementText(Element dataEle, boolean defaultVal){
		if(dataEle == null){
			return defaultVal;
		}else{
			return Boolean.parseBoolean(dataEle.getTextTrim());
		}
	}
	
	
	
	
	public static String toReportTime(String timeStr) {
		// Removes colons, dashes and spaces, so a value shaped yyyy-MM-dd HH:mm:ss becomes
		// yyyyMMddHHmmss.
		timeStr = timeStr.replaceAll(":", "");
		timeStr = timeStr.replaceAll("-", "");
		timeStr = timeStr.replace(" ", "");
		return timeStr;
	}
	
	public static String getLastWeek(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();//获得一个日历的实例   
		// Calendar uses the default time zone and carries the subtraction across month and year
		// boundaries.
		c.add(Calendar.DATE, -7);//日期减7   
		return sdf.format(c.getTime());
	}
	
	public static String getToday(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date());
	}
	
	/**
	 * jdk正则
	 * 从字符串开头匹配
	 * 
	 * @param regex
	 * @param str
	 * @return
	 */
	public static boolean exectueReg(String regex,String str){
		try{
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(str);
			// lookingAt anchors only at the start and does not need the whole input to match:
			// regex ab matches abc but not xab.
			return m.lookingAt();
		}
		catch (PatternSyntaxException e){
			  // The rethrown exception puts the original index inside its description and reports
			  // 0 as its own index.
			  throw new PatternSyntaxException("表达式 '"+e.getIndex()
						+ "' 或者参数错误" + e.getMessage(), regex, 0);
		}
	}
	
	
	
	
	
	/**
	 * 
	 * @param className 类名
	 * @param method    方法名
	 * @param args      参数类型.Integer.class
	 * @param parms     参数值
	 */
	public static Object invokeActiveMethod(String className,String method,Class<?>[] args,Object[] parms){
		if("".equals(className)){
			return null;
		}
		Class<?> classes;
		try {
			classes = Class.forName(className);
			Method m = classes.getMethod(method, args);	
			// The Class object is passed as the receiver, which invoke ignores for static methods,
			// so the target is meant to be a public static method.
			return  m.invoke(classes, parms);
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("不能找到动态方法："+className+","+method);
		}
		
		return null;
	}
	
	/**
	 * example invokeAcitveMethod("com.test.Example.getTest");
	 * @param path
	 * @return
	 */
	public static Object invokeAcitveMethod(String path){
		// Splits at the last dot, so com.test.Example.getTest gives class com.test.Example and
		// method getTest, called with no arguments; a path with no dot makes the next substring
		// throw StringIndexOutOfBoundsException.
		String method = path.substring(path.lastIndexOf(".")+1);
		String className = path.substring(0,path.lastIndexOf("."));
		return invokeActiveMethod(className, method, new Class<?>[]{}, new Object[]{});
	}
	
	
	public static Object readSerialData(String path) {
		File tmp = new File(path);
		// A missing file returns null without a read; a read or class-resolution failure also
		// returns null.
		if (tmp.exists()) {
			FileInputStream fis = null;
			ObjectInputStream ois = null;
			try {
				fis = new FileInputStream(path);
				ois = new ObjectInputStream(fis);
				return ois.readObject();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (ois != null) {
						ois.close();
					}
					fis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	public static void saveSerialData(Object obj, String path) {
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			// FileOutputStream truncates any existing file at path; errors are printed and never
			// reach the caller.
			fos = new FileOutputStream(path);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(obj);
			oos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				oos.close();
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static String tableName2Alias(String table) {
		// Removes every dash and underscore, so order_item-x becomes orderitemx.
		table = table.replaceAll("-", "");
		table = table.replaceAll("_", "");
		return table;
	}
	
	
	public static String list2String(List<String> data) {
		String returnVal = "";
		if (data != null) {
			// Joins with commas and no spaces, so [a, b] gives a,b; a null or empty list gives the
			// empty string.
			for (int i = 0; i < data.size(); i++) {
				if (i == 0) {
					returnVal = data.get(i);
				} else {
					returnVal += ("," + data.get(i));
				}
			}
		}

		return returnVal;
	}
	
	public static String list2QString(List<String> data) {
		String returnVal = "";
		if (data != null) {
			for (int i = 0; i < data.size(); i++) {
				if (i == 0) {
					// Each element is wrapped in single quotes, so [a, b] gives 'a','b'.
					returnVal = "'" + data.get(i) + "'";
				} else {
					returnVal += (",'" + data.get(i) + "'");
				}
			}
		}

		return returnVal;
	}
	

	
	/**
	 * 重新生成XML配置文件
	 * @return 生成是否成功
	 */
	public static boolean generateXMLFile(String xmlCfgFileName, Element rootElemParm)
	{
		boolean returnbool = false;
		// JDOM requires the root element to have no parent; an element already attached to a
		// document makes this constructor throw.
		Document doc = new Document(rootElemParm);
		
		// The compact format normalizes text whitespace while the indent adds four-space nesting;
		// gb2312 is both declared in the header and used for the bytes.
		Format format = Format.getCompactFormat();
	    format.setEncoding("gb2312");
	    format.setIndent("    ");
		XMLOutputter xmlOut=new XMLOutputter(format);
		try
		{
			try (FileOutputStream fos = new FileOutputStream(xmlCfgFileName)) {
				xmlOut.output(doc,fos);
			}
			// Reached only when output and close both succeed; an IOException leaves the result
			// false, possibly after the file was created or partly written.
			returnbool = true;
		}
		catch (IOException IoE)
		{
			IoE.printStackTrace();
		}
		
		return returnbool;
	}
	
	
	public static boolean getStringBooleanData(String html){
		// A case-sensitive substring test: any occurrence of checked, even inside unchecked, gives
		// true; a null argument throws.
		if(html.indexOf("checked") > -1){
			return true;
		}else{
			return false;
		}
	}
	
	public static boolean checkEmptyCollection(Collection c){
		if(c == null || c.isEmpty()){
			return true;
		}else{
			return false;
		}
	}
}
