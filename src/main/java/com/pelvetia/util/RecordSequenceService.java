package com.pelvetia.util;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

public class RecordSequenceService {
	static RecordSequenceService instance = null;
	public static HashMap<String, AtomicLong> atomicMap = new HashMap<String, AtomicLong>();
	public static SimpleDateFormat ymhmssFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
	
	public static synchronized RecordSequenceService getInstance() {
		if (instance == null) {
			instance = new RecordSequenceService();
		}
		return instance;
	}

	public synchronized String generateSequenceId(String type){
		if(type == null){type ="";}
		type = type.trim();
		// The type prefix plus a millisecond timestamp scaled by 100000, plus a per-type counter.
		// The product needs more digits than a long holds.
		BigInteger l = new BigInteger(ymhmssFormat.format(new Date())).multiply(BigInteger.valueOf(100000));
		
		AtomicLong al = null;
		if(atomicMap.containsKey(type)){
			al = atomicMap.get(type);
		}else{
			// The counter is never reset, and null or blank types share the "" key with no prefix.
			al = new AtomicLong();
			atomicMap.put(type, al);
		}
		l = l.add(BigInteger.valueOf(al.incrementAndGet()));
		return type+l;
	}
}
