/*
 * Keeps the flash-alert settings in one private SharedPreferences store, which the settings screen
 * and the broadcast receiver share. It holds two switches for call and SMS flashing, a call-ended
 * flag, the blink duration in milliseconds and the blink count. Every setter writes through the
 * single editor made in the constructor and commits at once, so the value is stored before the
 * setter returns.
 */
package com.cyravex.ringingflashlightalert;

import android.content.Context;
import android.content.SharedPreferences;

public class DataSmall {
	
	  // Fields
	  private static final String data_name = "SmallData";

	  private SharedPreferences appSharedPrefs;
	  private SharedPreferences.Editor prefsEditor;
	  
	  //Data values
	  
	   private String smslightControl = "smslightControl";
	   private String calllightControl = "calllightControl";
	   private String CallEND = "callend";
	   private String lightDuration = "lightDuration";
	   private String onnoffCounter = "onnoffCounter";

	  

	  // Constructor
	  public DataSmall(Context context) {
		  appSharedPrefs = context.getSharedPreferences(data_name, Context.MODE_PRIVATE);
		  prefsEditor = appSharedPrefs.edit();
	  }
	  
	  
	/**
	 * Defaults to true, so SMS flashing is on until the user turns it off.
	 */
	public Boolean getSMSLIGHTCONTROL(){
		  return appSharedPrefs.getBoolean(smslightControl, true); 
	  }
	  
	  public void setSMSLIGHTCONTROL(Boolean value){
		  prefsEditor.putBoolean(smslightControl, value).commit();
	  }
	  
	  public Boolean getCALLEND(){
		  // Defaults to true: nothing rings before the first RINGING state, so an SMS may flash.
		  return appSharedPrefs.getBoolean(CallEND, true); 
	  }
	  
	  public void setCALLEND(Boolean value){
		  prefsEditor.putBoolean(CallEND, value).commit();
	  }
	  
	  public Boolean getCALLLIGHTCONTROL(){
		  return appSharedPrefs.getBoolean(calllightControl, true); 
	  }
	  
	  public void setCALLLIGHTCONTROL(Boolean value){
		  prefsEditor.putBoolean(calllightControl, value).commit();
	  }
	   
	  /**
	   * Milliseconds used for both the on and the off phase of a blink; defaults to 50, and the
	   * settings slider allows 0 to 1000.
	   */
	  public int getLIGHTDURATION(){
		  return appSharedPrefs.getInt(lightDuration, 50);
	  }
	  
	  public void setLIGHTDURATION(int value){
		  prefsEditor.putInt(lightDuration,value).commit();
	  }
	  
	  /**
	   * Number of blink cycles for a ringing call; defaults to 15, and the settings slider allows
	   * 0 to 100.
	   */
	  public int getONOFFCounter(){
		  return appSharedPrefs.getInt(onnoffCounter, 15);
	  }
	  
	  public void setONOFFCounter(int value){
		  prefsEditor.putInt(onnoffCounter,value).commit();
	  }
	  
	  
} //end of class
