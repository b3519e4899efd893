/**
 * Images are decoded as on a device (an answer that is no image gives no logo). All the tests
 * share this one sandbox, since the scan screen's native library loads in one class loader only.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.dorlaLor;

import org.robolectric.annotation.GraphicsMode;
