package unnamed

class OffsetUpdateCoroutine(
    private val view: OffsetTarget,
    private val x: Float,
    private val y: Float,
) {
    /**
     * y is masked to 32 bits so a negative y cannot overwrite x's half.
     */
    suspend fun invokeSuspend() {
        // Packs both coordinates into one long, x in the high bits
        val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
        OffsetActions.applyOffset(view.state, packed)
    }
}
