/*
 * Builds NavDirections for global actions in the navigation graph. Two factories return an
 * ActionOnlyNavDirections that holds just an action id, and the other five construct one of the
 * nested classes, which also carry arguments. Each nested class fills a private map once in its
 * private constructor and throws IllegalArgumentException on a null required string. A navigation
 * controller later reads getActionId and getArguments, and getArguments copies the map into a
 * fresh Bundle. equals and hashCode look at the stored arguments and the action id, so directions
 * built from equal values compare equal.
 */
package app.coordinator;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.gardabex.selfservice.R;

import java.util.HashMap;

/**
 * Global navigation directions
 */
public class GlobalNavDirections{

	
	/**
	 * Navigate to the home screen in the Nav Graph
	 * @return directions for the home screen
	 */
	public static NavDirections returnToHomeScreen(){
		// ActionOnlyNavDirections carries only the action id and its arguments are an empty
		// Bundle, so the home screen gets nothing to read.
		return new ActionOnlyNavDirections( R.id.global_returnToHomeScreen );
	}
	
	/**
	 * Navigate to CommuterAdminActive in the Nav Graph
	 * @param gardabexNumber gardabexNumber argument
	 * @return directions for CommuterAdminActive
	 */
	public static StartCommuterAdminActiveDirections startCommuterAdminActiveScreen( String gardabexNumber ){
		// Throws IllegalArgumentException when gardabexNumber is null; the same check guards every
		// factory that takes it.
		return new StartCommuterAdminActiveDirections( gardabexNumber );
	}
	
	/**
	 * Navigate to CommuterAdminInactive in the Nav Graph
	 * @param gardabexNumber gardabexNumber argument
	 * @return directions for CommuterAdminInactive
	 */
	public static StartCommuterAdminInactiveDirections startCommuterAdminInactiveScreen( String gardabexNumber ){
		// A null gardabexNumber throws here, when the factory is called, before any navigation is
		// attempted.
		return new StartCommuterAdminInactiveDirections( gardabexNumber );
	}
	
	/**
	 * Navigate to CommuterBizzSelector in the Nav Graph
	 * @return directions for CommuterBizzSelector
	 */
	public static NavDirections globalStartCommuterBizzSelectorScreen(){
		// Takes no arguments, so unlike the gardabexNumber factories it has no input to reject.
		return new ActionOnlyNavDirections( R.id.global_startCommuterBizzSelectorScreen );
	}
	
	/**
	 * Navigate to CommuterIntro in the Nav Graph
	 * @param gardabexNumber gardabexNumber argument
	 * @return directions for CommuterIntro
	 */
	public static StartCommuterIntroDirections startCommuterIntroScreen( String gardabexNumber ){
		// Each call makes a new object, but two made from equal numbers are equal under equals and
		// share a hashCode.
		return new StartCommuterIntroDirections( gardabexNumber );
	}
	
	/**
	 * Navigate to CommuterSuccess in the Nav Graph
	 * @param gardabexNumber gardabexNumber argument
	 * @param periodStart periodStart argument
	 * @param periodEnd periodEnd argument
	 * @param periodLength periodLength argument
	 * @param isAutoRenew isAutoRenew argument
	 * @return directions for CommuterSuccess
	 */
	public static StartCommuterSuccessDirections startCommuterSuccessScreen( String gardabexNumber, String periodStart, String periodEnd, int periodLength, boolean isAutoRenew ){
		// Only gardabexNumber and periodStart are null-checked, so periodEnd may be null.
		return new StartCommuterSuccessDirections( gardabexNumber, periodStart, periodEnd, periodLength, isAutoRenew );
	}
	
	/**
	 * Navigate to CommuterVehicle in the Nav Graph
	 * @param gardabexNumber gardabexNumber argument
	 * @return directions for CommuterVehicle
	 */
	public static StartCommuterVehicleDirections globalStartCommuterVehicleScreen( String gardabexNumber ){
		// Its action id comes from StartCommuterVehicleDirections.getActionId, not from an
		// ActionOnlyNavDirections as in the two argument-free factories.
		return new StartCommuterVehicleDirections( gardabexNumber );
	}
	
	/**
	 * Directions for CommuterAdminActive
	 */
	public static class StartCommuterAdminActiveDirections implements NavDirections{
		/**
		 * Maps argument name to value. The raw map stores Object, so the getter casts back to
		 * String. Only the constructor writes to it, so once an instance exists the gardabexNumber
		 * key is always present.
		 */
		private final HashMap arguments = new HashMap();
		
		/**
		 * Private, so instances come only from the outer factory method, and every instance passes
		 * through the null check below.
		 */
		private StartCommuterAdminActiveDirections( String gardabexNumber ){
			if( gardabexNumber == null ){
				throw new IllegalArgumentException( "Argument \"gardabexNumber\" is marked as non-null but was passed a null value." );
			}
			// Stored under the same key that getArguments and the getter read. If one key is
			// renamed without the other, the Bundle is left without the value or the getter
			// returns null.
			arguments.put( "gardabexNumber", gardabexNumber );
		}
		
		@Override
		public Bundle getArguments(){
			// A new Bundle on every call, so edits a caller makes to the returned Bundle never
			// reach this object's map.
			Bundle __result = new Bundle();
			// Always true for a constructed instance, since the constructor either stores the key
			// or throws.
			if( arguments.containsKey( "gardabexNumber" ) ){
				String gardabexNumber = ( String )arguments.get( "gardabexNumber" );
				__result.putString( "gardabexNumber", gardabexNumber );
			}
			return __result;
		}
		
		public String getGardabexNumber(){
			// The cast cannot fail, because the constructor only ever stores a String under this
			// key.
			return ( String )arguments.get( "gardabexNumber" );
		}
		
		@Override
		public boolean equals( Object object ){
			if( this == object ){
				return true;
			}
			// Exact class comparison rather than instanceof: an instance of a subclass is never
			// equal to an instance of this class, which keeps equals symmetric.
			if( object == null || StartCommuterAdminActiveDirections.class != object.getClass() ){
				return false;
			}
			StartCommuterAdminActiveDirections that = ( StartCommuterAdminActiveDirections )object;
			// Key presence is compared before values, as the map layout allows; for this class
			// both sides always hold the key.
			if( arguments.containsKey( "gardabexNumber" ) != that.arguments.containsKey( "gardabexNumber" ) ){
				return false;
			}
			// Null-safe form: a null value on one side matches only a null on the other, and no
			// NullPointerException is thrown.
			if( getGardabexNumber() != null ? !getGardabexNumber().equals( that.getGardabexNumber() ) : that
							.getGardabexNumber() != null ){
				return false;
			}
			// getActionId returns a constant for the class, so once the classes match this
			// comparison is true.
			return getActionId() == that.getActionId();
		}
		
		@Override
		public int hashCode(){
			// With gardabexNumber hash h and action id a, this gives 31 * (31 + h) + a, that is 961
			// + 31h + a. It uses the same fields as equals, so equal objects hash alike.
			int result = 1;
			result = 31 * result + ( getGardabexNumber() != null ? getGardabexNumber().hashCode() : 0 );
			result = 31 * result + getActionId();
			return result;
		}
		
		@Override
		public String toString(){
			// Debug text only, for example "...(actionId=<id>){gardabexNumber=123}".
			return "GlobalStartCommuterAdminActiveScreen(actionId=" + getActionId() + "){" + "gardabexNumber="
							+ getGardabexNumber() + "}";
		}
		
		@Override
		public int getActionId(){
			return R.id.global_startCommuterAdminActiveScreen;
		}
	}
	
	/**
	 * Directions for CommuterAdminInactive
	 */
	public static class StartCommuterAdminInactiveDirections implements NavDirections{
		/**
		 * Same storage, rules and methods as StartCommuterAdminActiveDirections; only the action
		 * id and the toString label differ.
		 */
		private final HashMap arguments = new HashMap();
		
		/**
		 * Rejects a null gardabexNumber, so getGardabexNumber on any instance returns a non-null
		 * string.
		 */
		private StartCommuterAdminInactiveDirections( String gardabexNumber ){
			if( gardabexNumber == null ){
				throw new IllegalArgumentException( "Argument \"gardabexNumber\" is marked as non-null but was passed a null value." );
			}
			arguments.put( "gardabexNumber", gardabexNumber );
		}
		
		@Override
		public Bundle getArguments(){
			Bundle __result = new Bundle();
			if( arguments.containsKey( "gardabexNumber" ) ){
				String gardabexNumber = ( String )arguments.get( "gardabexNumber" );
				__result.putString( "gardabexNumber", gardabexNumber );
			}
			return __result;
		}
		
		public String getGardabexNumber(){
			return ( String )arguments.get( "gardabexNumber" );
		}
		
		@Override
		public boolean equals( Object object ){
			if( this == object ){
				return true;
			}
			if( object == null || StartCommuterAdminInactiveDirections.class != object.getClass() ){
				return false;
			}
			StartCommuterAdminInactiveDirections that = ( StartCommuterAdminInactiveDirections )object;
			if( arguments.containsKey( "gardabexNumber" ) != that.arguments.containsKey( "gardabexNumber" ) ){
				return false;
			}
			if( getGardabexNumber() != null ? !getGardabexNumber().equals( that.getGardabexNumber() ) : that
							.getGardabexNumber() != null ){
				return false;
			}
			return getActionId() == that.getActionId();
		}
		
		@Override
		public int hashCode(){
			// Same formula as the active variant, 961 + 31h + a, with a being this class's action
			// id.
			int result = 1;
			result = 31 * result + ( getGardabexNumber() != null ? getGardabexNumber().hashCode() : 0 );
			result = 31 * result + getActionId();
			return result;
		}
		
		@Override
		public String toString(){
			return "GlobalStartCommuterAdminInactiveScreen(actionId=" + getActionId() + "){" + "gardabexNumber="
							+ getGardabexNumber() + "}";
		}
		
		@Override
		public int getActionId(){
			return R.id.global_startCommuterAdminInactiveScreen;
		}
	}
	
	/**
	 * Directions for CommuterIntro
	 */
	public static class StartCommuterIntroDirections implements NavDirections{
		/**
		 * Same storage, rules and methods as the other one-argument classes, with its own action
		 * id and toString label.
		 */
		private final HashMap arguments = new HashMap();
		
		private StartCommuterIntroDirections( String gardabexNumber ){
			if( gardabexNumber == null ){
				throw new IllegalArgumentException( "Argument \"gardabexNumber\" is marked as non-null but was passed a null value." );
			}
			arguments.put( "gardabexNumber", gardabexNumber );
		}
		
		@Override
		public Bundle getArguments(){
			Bundle __result = new Bundle();
			// Always true once constructed, because the constructor stores this key or throws.
			if( arguments.containsKey( "gardabexNumber" ) ){
				String gardabexNumber = ( String )arguments.get( "gardabexNumber" );
				__result.putString( "gardabexNumber", gardabexNumber );
			}
			return __result;
		}
		
		public String getGardabexNumber(){
			return ( String )arguments.get( "gardabexNumber" );
		}
		
		@Override
		public boolean equals( Object object ){
			if( this == object ){
				return true;
			}
			if( object == null || StartCommuterIntroDirections.class != object.getClass() ){
				return false;
			}
			StartCommuterIntroDirections that = ( StartCommuterIntroDirections )object;
			if( arguments.containsKey( "gardabexNumber" ) != that.arguments.containsKey( "gardabexNumber" ) ){
				return false;
			}
			if( getGardabexNumber() != null ? !getGardabexNumber().equals( that.getGardabexNumber() ) : that
							.getGardabexNumber() != null ){
				return false;
			}
			return getActionId() == that.getActionId();
		}
		
		@Override
		public int hashCode(){
			int result = 1;
			result = 31 * result + ( getGardabexNumber() != null ? getGardabexNumber().hashCode() : 0 );
			result = 31 * result + getActionId();
			return result;
		}
		
		@Override
		public String toString(){
			return "GlobalStartCommuterIntroScreen(actionId=" + getActionId() + "){" + "gardabexNumber="
							+ getGardabexNumber() + "}";
		}
		
		@Override
		public int getActionId(){
			return R.id.global_startCommuterIntroScreen;
		}
	}
	
	/**
	 * Directions for CommuterSuccess
	 */
	public static class StartCommuterSuccessDirections implements NavDirections{
		/**
		 * Five entries: the three strings, plus periodLength and isAutoRenew autoboxed to Integer
		 * and Boolean.
		 */
		private final HashMap arguments = new HashMap();
		
		/**
		 * Checks gardabexNumber before periodStart, so when both are null the exception message
		 * names gardabexNumber.
		 */
		private StartCommuterSuccessDirections( String gardabexNumber, String periodStart, String periodEnd, int periodLength, boolean isAutoRenew ){
			if( gardabexNumber == null ){
				throw new IllegalArgumentException( "Argument \"gardabexNumber\" is marked as non-null but was passed a null value." );
			}
			// gardabexNumber is stored before periodStart is checked. If that check throws, the
			// object never reaches a caller, so the partial map is never seen.
			arguments.put( "gardabexNumber", gardabexNumber );
			if( periodStart == null ){
				throw new IllegalArgumentException( "Argument \"periodStart\" is marked as non-null but was passed a null value." );
			}
			arguments.put( "periodStart", periodStart );
			// Stored even when null, so the periodEnd key always exists and getArguments puts a
			// null string under it.
			arguments.put( "periodEnd", periodEnd );
			// Autoboxed here; getPeriodLength and getArguments unbox it again.
			arguments.put( "periodLength", periodLength );
			arguments.put( "isAutoRenew", isAutoRenew );
		}
		
		@Override
		public Bundle getArguments(){
			Bundle __result = new Bundle();
			if( arguments.containsKey( "gardabexNumber" ) ){
				String gardabexNumber = ( String )arguments.get( "gardabexNumber" );
				__result.putString( "gardabexNumber", gardabexNumber );
			}
			if( arguments.containsKey( "periodStart" ) ){
				String periodStart = ( String )arguments.get( "periodStart" );
				__result.putString( "periodStart", periodStart );
			}
			// Unlike the other keys, this value may be null; putString then stores a null entry
			// instead of skipping the key.
			if( arguments.containsKey( "periodEnd" ) ){
				String periodEnd = ( String )arguments.get( "periodEnd" );
				__result.putString( "periodEnd", periodEnd );
			}
			if( arguments.containsKey( "periodLength" ) ){
				// Cast to Integer, then unboxed; the constructor always stores this key, so the
				// value is never null.
				int periodLength = ( Integer )arguments.get( "periodLength" );
				__result.putInt( "periodLength", periodLength );
			}
			if( arguments.containsKey( "isAutoRenew" ) ){
				// Same unboxing as periodLength, on the Boolean stored by the constructor.
				boolean isAutoRenew = ( Boolean )arguments.get( "isAutoRenew" );
				__result.putBoolean( "isAutoRenew", isAutoRenew );
			}
			return __result;
		}
		
		public String getGardabexNumber(){
			return ( String )arguments.get( "gardabexNumber" );
		}
		
		public String getPeriodStart(){
			return ( String )arguments.get( "periodStart" );
		}
		
		public String getPeriodEnd(){
			return ( String )arguments.get( "periodEnd" );
		}
		
		public int getPeriodLength(){
			// Unboxes the stored Integer; the constructor always sets it, so a missing key cannot
			// occur here.
			return ( Integer )arguments.get( "periodLength" );
		}
		
		public boolean isAutoRenew(){
			return ( Boolean )arguments.get( "isAutoRenew" );
		}
		
		@Override
		public boolean equals( Object object ){
			if( this == object ){
				return true;
			}
			if( object == null || StartCommuterSuccessDirections.class != object.getClass() ){
				return false;
			}
			StartCommuterSuccessDirections that = ( StartCommuterSuccessDirections )object;
			if( arguments.containsKey( "gardabexNumber" ) != that.arguments.containsKey( "gardabexNumber" ) ){
				return false;
			}
			if( getGardabexNumber() != null ? !getGardabexNumber().equals( that.getGardabexNumber() ) : that
							.getGardabexNumber() != null ){
				return false;
			}
			if( arguments.containsKey( "periodStart" ) != that.arguments.containsKey( "periodStart" ) ){
				return false;
			}
			// The null branch here is never taken, because the constructor rejects a null
			// periodStart.
			if( getPeriodStart() != null ? !getPeriodStart().equals( that.getPeriodStart() )
							: that.getPeriodStart() != null ){
				return false;
			}
			if( arguments.containsKey( "periodEnd" ) != that.arguments.containsKey( "periodEnd" ) ){
				return false;
			}
			// Here the null branch matters: periodEnd may be null, and two instances with null
			// periodEnd match on this field.
			if( getPeriodEnd() != null ? !getPeriodEnd().equals( that.getPeriodEnd() )
							: that.getPeriodEnd() != null ){
				return false;
			}
			if( arguments.containsKey( "periodLength" ) != that.arguments.containsKey( "periodLength" ) ){
				return false;
			}
			// periodLength here and isAutoRenew below are primitives after unboxing, so !=
			// compares their values directly.
			if( getPeriodLength() != that.getPeriodLength() ){
				return false;
			}
			if( arguments.containsKey( "isAutoRenew" ) != that.arguments.containsKey( "isAutoRenew" ) ){
				return false;
			}
			if( isAutoRenew() != that.isAutoRenew() ){
				return false;
			}
			return getActionId() == that.getActionId();
		}
		
		@Override
		public int hashCode(){
			// Each step multiplies by 31 and adds the next field. With hashes g, s and e (0 for a
			// null periodEnd), length L, flag b and action id a, the result is 887503681 +
			// 28629151g + 923521s + 29791e + 961L + 31b + a, wrapping on int overflow.
			int result = 1;
			result = 31 * result + ( getGardabexNumber() != null ? getGardabexNumber().hashCode() : 0 );
			result = 31 * result + ( getPeriodStart() != null ? getPeriodStart().hashCode() : 0 );
			result = 31 * result + ( getPeriodEnd() != null ? getPeriodEnd().hashCode() : 0 );
			result = 31 * result + getPeriodLength();
			// true adds 1 and false adds 0; after the final multiply, flipping isAutoRenew shifts
			// the hash by 31.
			result = 31 * result + ( isAutoRenew() ? 1 : 0 );
			result = 31 * result + getActionId();
			return result;
		}
		
		@Override
		public String toString(){
			// Lists all five arguments; a null periodEnd prints as the text null.
			return "GlobalStartCommuterSuccessScreen(actionId=" + getActionId() + "){" + "gardabexNumber="
							+ getGardabexNumber() + ", " + "periodStart=" + getPeriodStart() + ", " + "periodEnd="
							+ getPeriodEnd() + ", " + "periodLength=" + getPeriodLength() + ", " + "isAutoRenew="
							+ isAutoRenew() + "}";
		}
		
		@Override
		public int getActionId(){
			return R.id.global_startCommuterSuccessScreen;
		}
	}
	
	/**
	 * Directions for CommuterVehicle
	 */
	public static class StartCommuterVehicleDirections implements NavDirections{
		/**
		 * Same storage, rules and methods as StartCommuterAdminActiveDirections, with the vehicle
		 * screen's action id.
		 */
		private final HashMap arguments = new HashMap();
		
		private StartCommuterVehicleDirections( String gardabexNumber ){
			if( gardabexNumber == null ){
				throw new IllegalArgumentException( "Argument \"gardabexNumber\" is marked as non-null but was passed a null value." );
			}
			arguments.put( "gardabexNumber", gardabexNumber );
		}
		
		@Override
		public Bundle getArguments(){
			Bundle __result = new Bundle();
			if( arguments.containsKey( "gardabexNumber" ) ){
				String gardabexNumber = ( String )arguments.get( "gardabexNumber" );
				__result.putString( "gardabexNumber", gardabexNumber );
			}
			return __result;
		}
		
		public String getGardabexNumber(){
			return ( String )arguments.get( "gardabexNumber" );
		}
		
		@Override
		public boolean equals( Object object ){
			if( this == object ){
				return true;
			}
			if( object == null || StartCommuterVehicleDirections.class != object.getClass() ){
				return false;
			}
			StartCommuterVehicleDirections that = ( StartCommuterVehicleDirections )object;
			if( arguments.containsKey( "gardabexNumber" ) != that.arguments.containsKey( "gardabexNumber" ) ){
				return false;
			}
			if( getGardabexNumber() != null ? !getGardabexNumber().equals( that.getGardabexNumber() ) : that
							.getGardabexNumber() != null ){
				return false;
			}
			return getActionId() == that.getActionId();
		}
		
		@Override
		public int hashCode(){
			int result = 1;
			// The null branch is never taken here, because the constructor rejects a null number.
			result = 31 * result + ( getGardabexNumber() != null ? getGardabexNumber().hashCode() : 0 );
			result = 31 * result + getActionId();
			return result;
		}
		
		@Override
		public String toString(){
			return "GlobalStartCommuterVehicleScreen(actionId=" + getActionId() + "){" + "gardabexNumber="
							+ getGardabexNumber() + "}";
		}
		
		@Override
		public int getActionId(){
			return R.id.global_startCommuterVehicleScreen;
		}
	}
}
