/*
 * Stand-in for the native libiconv that CameraTestActivity loads for ZBar's Android build. The
 * ZBar stand-in (stubs/zbar) decodes with ZXing in Java and calls nothing here; this library only
 * lets System.loadLibrary("iconv") succeed. Built by the Maven build into target/native.
 */
int iconv_stand_in;
