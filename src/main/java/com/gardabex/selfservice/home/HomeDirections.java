package com.gardabex.selfservice.home;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

/**
 * Directions from the home screen; the graph's global actions are reachable from it
 */
public class HomeDirections{
	
	private HomeDirections(){
	}
	
	@NonNull
	public static NavDirections globalReturnToHomeScreen(){
		return HomeNavGraphDirections.globalReturnToHomeScreen();
	}
}
