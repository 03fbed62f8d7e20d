/* Stand-in for the AndEngine (GLES1) engine class of this name: only what the game calls. Nothing is drawn. */
package org.anddev.andengine.engine;

import org.anddev.andengine.engine.options.EngineOptions;

/** An engine whose every step is 1 / pStepsPerSecond seconds long. */
public class FixedStepEngine extends Engine {

	public FixedStepEngine(final EngineOptions pEngineOptions, final int pStepsPerSecond) {
		super(pEngineOptions, 1f / pStepsPerSecond);
	}
}
