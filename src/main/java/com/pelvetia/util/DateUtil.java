/*
 * Formats the current time as year-month-day hour:minute:second text, using a new SimpleDateFormat
 * on each call.
 */
package com.pelvetia.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	/**
	 * 当前时间，格式 yyyy-MM-dd HH:mm:ss
	 */
	public String nowDateForStrYMDHMS(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date());
	}
}
