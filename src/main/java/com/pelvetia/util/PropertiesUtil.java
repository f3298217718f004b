/*
 * Loads the properties file at the given path, closes the stream even if loading fails, and
 * returns the value for one key, or null when the key is absent; a missing file throws.
 */
package com.pelvetia.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class PropertiesUtil {

	/**
	 * 
	 * @param propertiesPath: properties文件全路径
	 * @param propertiesName: properties文件中某属性对应key
	 * @return 某属性对应的值
	 * @throws IOException 
	 */
	public static  String getPropertiesValue(String propertiesPath,String propertiesName) throws IOException{
		File file =new File(propertiesPath);
		FileInputStream inputStream = new FileInputStream(file);
		Properties p = new Properties();
		try {
			p.load(inputStream);
		} finally {
			inputStream.close();
		}
		return  p.getProperty(propertiesName);
	}
}
