/*
 * Stand-in for the ad network's settings: no ad network is part of this build. It names the ad
 * placements that the screens ask for.
 */
package com.ixlerel.dev897475.app1037582;

final class AdSettings {

	enum Placement {
		CONTENT
	}
}
