package com.qw.zxing;

/**
 * Gives the implementation of an interface that suits this platform; here always the default
 * one, because every implementation in this package runs on all supported versions.
 */
public abstract class PlatformSupportManager<T> {

	private final T defaultImplementation;

	protected PlatformSupportManager(Class<T> managedInterface, T defaultImplementation) {
		// Both checks run in the constructor, so a wrong pairing fails when the subclass is built
		// rather than later at build().
		if (!managedInterface.isInterface()) {
			throw new IllegalArgumentException();
		}
		if (!managedInterface.isInstance(defaultImplementation)) {
			throw new IllegalArgumentException();
		}
		this.defaultImplementation = defaultImplementation;
	}

	/**
	 * Gives the same instance on every call.
	 */
	public final T build() {
		return defaultImplementation;
	}

}
