// Stand-in for com.microsoft.aad.adal.PromptBehavior (ADAL, not served by the registry).
package com.microsoft.aad.adal

enum class PromptBehavior {
    Auto
}
