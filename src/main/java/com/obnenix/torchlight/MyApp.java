/*
 * Application base that installs MultiDex so classes across several dex files load.
 */
package com.obnenix.torchlight;

import androidx.multidex.MultiDexApplication;

public class MyApp extends MultiDexApplication {
}
