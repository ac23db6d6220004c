// Stand-in for the CAS AdPosition; the order follows the banner view's XML position attribute.
package com.cleversolutions.ads

enum class AdPosition {
    TopCenter, TopLeft, TopRight, BottomCenter, BottomLeft, BottomRight, Center, Undefined
}
