// Stand-in for com.crashlytics.android.Crashlytics (Fabric Crashlytics, not served by the registry): a kit that
// reports nothing.
package com.crashlytics.android

import io.fabric.sdk.android.Kit

class Crashlytics : Kit()
