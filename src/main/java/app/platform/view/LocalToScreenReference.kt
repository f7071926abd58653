package app.platform.view

import androidx.compose.ui.graphics.Matrix

/**
 * If the coordinates are missing or detached, the matrix is left unchanged.
 */
internal class LocalToScreenReference(private val node: ViewHostNode) : (Matrix) -> Unit {
    override fun invoke(matrix: Matrix) {
        // Maps the matrix to screen space only while the coordinates are attached
        node.layoutCoordinates.value?.let { coordinates ->
            if (coordinates.isAttached) {
                coordinates.transformToScreen(matrix)
            }
        }
    }
}
