// Stand-in for R8's SynthesizedClassV2 annotation.
package com.android.tools.r8.annotations;

public @interface SynthesizedClassV2 {
	int apiLevel();
	int kind();
	String versionHash();
}
