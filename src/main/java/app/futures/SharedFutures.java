package app.futures;

import cc.m_2;
import cc.n_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import lb.r_2;

/**
 * Holds the shared {@link r_2} instances. Each instance is supplied by a provider class whose
 * holder class creates the instance the first time it is accessed.
 */
public final class SharedFutures{
 
	static final r_2 directFuture;
	static final r_2 serialFuture;
	static final r_2 lazyFuture;
	
	static{
		// Each provider defers creation: its holder class, and so its instance, is built only when
		// call() first runs.
		directFuture = hc.a_2.h( new DirectFutureProvider() );
		serialFuture = hc.a_2.e( new SerialFutureProvider() );
		lazyFuture   = hc.a_2.f( new LazyFutureProvider() );
		
		// This runs only after the three shared fields above have been assigned.
		n_2.d();
		
		// The result of registering the default provider is not kept in a field here.
		hc.a_2.g( new DefaultFutureProvider() );
	}
	
	/**
	 * Get the shared "serial" instance.
	 * @return the "serial" r_2 instance, passed through hc.a_2.q
	 */
	public static r_2 getSerialFuture(){
		return hc.a_2.q( serialFuture );
	}
	
	/**
	 * Get an instance that acts upon the provided executor
	 * @param executor the executor to do the work with
	 * @return an instance that acts on the provided executor
	 */
	public static r_2 createExecutorFuture( Executor executor ){
		// A new instance is built on every call and nothing is cached, unlike the shared getters.
		return new cc.d_2( executor, false );
	}
	
	/**
	 * Get the shared "lazy" instance.
	 * @return the "lazy" r_2 instance, passed through hc.a_2.s
	 */
	public static r_2 getLazyFuture(){
		return hc.a_2.s( lazyFuture );
	}
	
	/**
	 * Get the shared "direct" instance.
	 * @return the "direct" r_2 instance, passed through hc.a_2.u
	 */
	public static r_2 getDirectFuture(){
		return hc.a_2.u( directFuture );
	}
	
	static final class SerialFutureProvider implements Callable<r_2>{

		@Override
		public r_2 call() {
			return SerialFutureHolder.future;
		}
		
	}
	
	static final class LazyFutureProvider implements Callable<r_2>{

		@Override
		public r_2 call() {
			return LazyFutureHolder.future;
		}
		
	}
	
	static final class DefaultFutureProvider implements Callable<r_2>{

		@Override
		public r_2 call() {
			return DefaultFutureHolder.future;
		}
		
	}
	
	/**
	 * JVM class initialization runs once and is thread-safe, so each holder's instance is created
	 * at most once, even when call() runs concurrently.
	 */
	static final class SerialFutureHolder{
		
		static final r_2 future;
		
		static{
			future = new cc.b_2();
		}
		
	}
	
	static final class LazyFutureHolder{
		
		static final r_2 future;
		
		static{
			future = new cc.e_2();
		}
		
	}
	
	static final class DefaultFutureHolder{
		
		static final r_2 future;
		
		static{
			future = new cc.f_2();
		}
		
	}
	
	static final class DirectFutureProvider implements Callable<r_2>{

		@Override
		public r_2 call() {
			return DirectFutureHolder.future;
		}
		
	}
	
	static final class DirectFutureHolder{
		
		static final r_2 future;
		
		static{
			future = new m_2();
		}
		
	}
	
}
