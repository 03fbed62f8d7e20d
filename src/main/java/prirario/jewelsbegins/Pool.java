/*
 * Builds board objects for a cell position and face through the factory given at construction,
 * which newObject calls on every request without any null check.
 */
package prirario.jewelsbegins;

/**
 * Makes objects through its factory. Nothing is ever given back, so every newObject call hands
 * its three values on to the factory and returns a fresh object.
 */
public class Pool<T> {

	public interface PoolObjectFactory<T> {
		public T createObject(int x, int y, int face);
	}

	private final PoolObjectFactory<T> factory;

	public Pool(PoolObjectFactory<T> factory, int size) {
		this.factory = factory;
	}

	public T newObject(int x, int y, int face) {
		return factory.createObject(x, y, face);
	}
}
