/*
 * Formats a count of seconds as a two-digit "mm:ss" countdown string.
 */
package com.obnenix.torchlight.utils;

public class Utils {

	/**
	 * For example, 125 gives min 2 and seconds 5, so "02:05". Zero, negative values and 3600 or
	 * more fall through to "00:00".
	 */
	public static String getCountDownTime(long time){
		String countDowntimer="00:00";
		if(time>0&&time<10){
			countDowntimer="00:0"+(time);
		}else if(time>=10&&time<60){
			countDowntimer="00:"+(time);
		}else if(time>=60&&time<3600){
			int min;
			String minutes;
			min=(int)(time/60);
			if(min<10){
				minutes="0"+min;
			}else{
				minutes=""+min;
			}
			int seconds=(int)(time-(min*60));
			if(seconds==0){
				countDowntimer=minutes+":"+"00";
			}else if(seconds<10){
				countDowntimer=minutes+":0"+seconds;
			}else{
				countDowntimer=minutes+":"+seconds;
			}
		}
		return countDowntimer;
	}
}
