/*
 * Sealed result types for the life, head and heart readings, each carrying a score and description
 * text.
 */
package app.palm.result

import app.base.BaseEntity

sealed class PalmResult: BaseEntity() {
    class LifeResult(val score: Int, val description: String): PalmResult()
    class HeadResult(val score: Int, val description: String): PalmResult()
    class HeartResult(val score: Int, val description: String): PalmResult()
}
