// Stand-in for Compose animation-core's ArcSpline.ArcSplineArc (renamed GradientSegment): the constructor
// ObjectHolder's kind 2 (the ArcSpline constructor) calls.
package unnamed

/**
 * All arguments are dropped, while Compose's ArcSplineArc builds its arc from them.
 */
@Suppress("UNUSED_PARAMETER")
class GradientSegment(mode: Int, time1: Float, time2: Float, x1: Float, y1: Float, x2: Float, y2: Float)
