// Stand-in for io.fabric.sdk.android.Kit (Fabric, not served by the registry): what Fabric.Builder.kits(...) takes.
package io.fabric.sdk.android

abstract class Kit
