package com.gardabex.selfservice.home;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.gardabex.selfservice.R;

/**
 * Global actions of the main navigation graph (id home_nav_graph)
 */
public class HomeNavGraphDirections{
	
	private HomeNavGraphDirections(){
	}
	
	/**
	 * Navigate back to the home screen, popping the screens above it
	 * @return directions for the home screen
	 */
	@NonNull
	public static NavDirections globalReturnToHomeScreen(){
		return new ActionOnlyNavDirections( R.id.global_returnToHomeScreen );
	}
}
