/* Stand-in for TDLib's JNI library: it only lets System.loadLibrary("tdjni") succeed. The TDLib
   stand-in itself (org.drinkless.tdlib.Client) runs in Java. */
int tdjni_stand_in(void) { return 0; }
