package com.cyravex.ringingflashlightalert;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the private "SmallData" preferences file. Every setter calls commit(), so the value is
 * written before the setter returns.
 */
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
	  
	  
	public Boolean getSMSLIGHTCONTROL(){
		  // Call and SMS flashing both default to enabled when nothing is stored yet.
		  return appSharedPrefs.getBoolean(smslightControl, true); 
	  }
	  
	  public void setSMSLIGHTCONTROL(Boolean str){
		  prefsEditor.putBoolean(smslightControl, str).commit();
	  }
	  
	  public Boolean getCALLEND(){
		  // Defaults to true: nothing rings before the first RINGING state, so an SMS may flash.
		  return appSharedPrefs.getBoolean(CallEND, true); 
	  }
	  
	  public void setCALLEND(Boolean str){
		  prefsEditor.putBoolean(CallEND, str).commit();
	  }
	  
	  public Boolean getCALLLIGHTCONTROL(){
		  return appSharedPrefs.getBoolean(calllightControl, true); 
	  }
	  
	  public void setCALLLIGHTCONTROL(Boolean str){
		  prefsEditor.putBoolean(calllightControl, str).commit();
	  }
	   
	  public int getLIGHTDURATION(){
		  // Blink half-period in milliseconds, 50 by default, with 15 blinks by default.
		  return appSharedPrefs.getInt(lightDuration, 50);
	  }
	  
	  public void setLIGHTDURATION(int str){
		  prefsEditor.putInt(lightDuration,str).commit();
	  }
	  
	  public int getONOFFCounter(){
		  return appSharedPrefs.getInt(onnoffCounter, 15);
	  }
	  
	  public void setONOFFCounter(int str){
		  prefsEditor.putInt(onnoffCounter,str).commit();
	  }
	  
	  
} //end of class
