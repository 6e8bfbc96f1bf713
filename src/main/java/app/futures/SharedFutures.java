package app.futures;

import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.ExecutorScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import io.reactivex.Scheduler;

/**
 * Holds the shared {@link Scheduler} instances. Each instance is supplied by a provider class whose
 * holder class creates the instance the first time it is accessed.
 */
public final class SharedFutures{
 
	static final Scheduler directFuture;
	static final Scheduler serialFuture;
	static final Scheduler lazyFuture;
	
	static{
		// Each provider defers creation: its holder class, and so its instance, is built only when
		// call() first runs.
		directFuture = RxJavaPlugins.initSingleScheduler( new DirectFutureProvider() );
		serialFuture = RxJavaPlugins.initComputationScheduler( new SerialFutureProvider() );
		lazyFuture   = RxJavaPlugins.initIoScheduler( new LazyFutureProvider() );
		
		// This runs only after the three shared fields above have been assigned.
		TrampolineScheduler.instance();
		
		// The result of registering the default provider is not kept in a field here.
		RxJavaPlugins.initNewThreadScheduler( new DefaultFutureProvider() );
	}
	
	/**
	 * Get the shared "serial" instance.
	 * @return the "serial" Scheduler instance, passed through RxJavaPlugins.onComputationScheduler
	 */
	public static Scheduler getSerialFuture(){
		return RxJavaPlugins.onComputationScheduler( serialFuture );
	}
	
	/**
	 * Get an instance that acts upon the provided executor
	 * @param executor the executor to do the work with
	 * @return an instance that acts on the provided executor
	 */
	public static Scheduler createExecutorFuture( Executor executor ){
		// A new instance is built on every call and nothing is cached, unlike the shared getters.
		return new ExecutorScheduler( executor, false );
	}
	
	/**
	 * Get the shared "lazy" instance.
	 * @return the "lazy" Scheduler instance, passed through RxJavaPlugins.onIoScheduler
	 */
	public static Scheduler getLazyFuture(){
		return RxJavaPlugins.onIoScheduler( lazyFuture );
	}
	
	/**
	 * Get the shared "direct" instance.
	 * @return the "direct" Scheduler instance, passed through RxJavaPlugins.onSingleScheduler
	 */
	public static Scheduler getDirectFuture(){
		return RxJavaPlugins.onSingleScheduler( directFuture );
	}
	
	static final class SerialFutureProvider implements Callable<Scheduler>{

		@Override
		public Scheduler call() {
			return SerialFutureHolder.future;
		}
		
	}
	
	static final class LazyFutureProvider implements Callable<Scheduler>{

		@Override
		public Scheduler call() {
			return LazyFutureHolder.future;
		}
		
	}
	
	static final class DefaultFutureProvider implements Callable<Scheduler>{

		@Override
		public Scheduler call() {
			return DefaultFutureHolder.future;
		}
		
	}
	
	/**
	 * JVM class initialization runs once and is thread-safe, so each holder's instance is created
	 * at most once, even when call() runs concurrently.
	 */
	static final class SerialFutureHolder{
		
		static final Scheduler future;
		
		static{
			future = new ComputationScheduler();
		}
		
	}
	
	static final class LazyFutureHolder{
		
		static final Scheduler future;
		
		static{
			future = new IoScheduler();
		}
		
	}
	
	static final class DefaultFutureHolder{
		
		static final Scheduler future;
		
		static{
			future = new NewThreadScheduler();
		}
		
	}
	
	static final class DirectFutureProvider implements Callable<Scheduler>{

		@Override
		public Scheduler call() {
			return DirectFutureHolder.future;
		}
		
	}
	
	static final class DirectFutureHolder{
		
		static final Scheduler future;
		
		static{
			future = new SingleScheduler();
		}
		
	}
	
}
