// Stand-in for the native half of Yoga (libyoga, C++), which cannot load on the JVM. It holds only
// the calls Litho 0.41.2 makes with this app's specs: a config (web defaults, print-tree flag),
// nodes made with it, freed, given children and measure functions, the width and height getters
// and the style setters Litho calls, in points or auto. It keeps each node's style in memory and
// lays the tree out with a plain single-line flexbox (row/column, margins, padding, borders,
// fixed/max sizes, flex-grow, justify start/center/end and align, absolute children, measure
// functions). No percentages, min sizes, aspect ratio, flex-basis, wrapping, baseline or
// right-to-left; a call left out fails (NoSuchMethodError) only when it is made. The results go
// into each Java node's layout array as the native code writes them.
package com.facebook.yoga

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object YogaNative {

    private const val UNDEFINED = 0
    private const val POINT = 1
    private const val AUTO = 3
    private const val EXACTLY = 1
    private const val AT_MOST = 2
    private const val ALIGN_AUTO = 0
    private const val ALIGN_CENTER = 2
    private const val ALIGN_END = 3
    private const val ALIGN_STRETCH = 4
    private const val ABSOLUTE = 2
    private const val LEFT = 0
    private const val TOP = 1
    private const val RIGHT = 2
    private const val BOTTOM = 3

    // Style slots: enums, floats, sizes.
    private const val FLEX_DIRECTION = 0
    private const val JUSTIFY = 1
    private const val ALIGN_ITEMS = 2
    private const val ALIGN_SELF = 3
    private const val POSITION_TYPE = 4
    private const val FLEX = 0
    private const val GROW = 1
    private const val WIDTH = 0
    private const val HEIGHT = 1
    private const val MAX_WIDTH = 2
    private const val MAX_HEIGHT = 3

    private fun value(value: Float, unit: Int): Long = (unit.toLong() shl 32) or (value.toRawBits().toLong() and 0xffffffffL)
    private val NONE = value(Float.NaN, UNDEFINED)
    private fun unit(value: Long) = (value shr 32).toInt()
    private fun number(value: Long) = Float.fromBits(value.toInt())

    private class Node {
        val children = ArrayList<Node>()
        val enums = intArrayOf(0, 0, ALIGN_STRETCH, ALIGN_AUTO, 1)
        val floats = floatArrayOf(Float.NaN, 0f)
        val sizes = LongArray(4) { NONE }
        val margin = LongArray(9) { NONE }
        val padding = LongArray(9) { NONE }
        val position = LongArray(9) { NONE }
        val border = FloatArray(9) { Float.NaN }
        var hasMeasure = false
        var java: YogaNodeJNIBase? = null
        var left = 0f
        var top = 0f
        var width = 0f
        var height = 0f
    }

    private val nodes = ConcurrentHashMap<Long, Node>()
    private val pointers = AtomicLong()
    private val layoutArray = YogaNodeJNIBase::class.java.getDeclaredField("arr").apply { isAccessible = true }

    private fun node(pointer: Long) = nodes.getValue(pointer)
    private fun add(node: Node): Long = pointers.incrementAndGet().also { nodes[it] = node }

    // Config: nothing of it changes this layout.
    @JvmStatic fun jni_YGConfigNewJNI(): Long = pointers.incrementAndGet()
    @JvmStatic fun jni_YGConfigFreeJNI(config: Long) = Unit
    /**
     * Web defaults are ignored here, so every node starts as a column with no shrink, whereas Yoga
     * with web defaults on starts each node as a row with flex-shrink 1.
     */
    @JvmStatic fun jni_YGConfigSetUseWebDefaultsJNI(config: Long, use: Boolean) = Unit
    @JvmStatic fun jni_YGConfigSetPrintTreeFlagJNI(config: Long, print: Boolean) = Unit

    // The tree.
    @JvmStatic fun jni_YGNodeNewWithConfigJNI(config: Long): Long = add(Node())
    /**
     * Only the map entry goes: the node stays in its parent's children list and keeps its own
     * children, unlike Yoga, which detaches a freed node from its owner.
     */
    @JvmStatic fun jni_YGNodeFreeJNI(pointer: Long) { nodes.remove(pointer) }
    @JvmStatic fun jni_YGNodeInsertChildJNI(pointer: Long, child: Long, index: Int) {
        // Neither check Yoga makes is done here: Yoga asserts that the child has no owner yet and
        // that the parent has no measure function. A node with a measure function that gets
        // children here is laid out from its children instead.
        node(pointer).children.add(index, node(child))
    }
    @JvmStatic fun jni_YGNodeSetIsReferenceBaselineJNI(pointer: Long, reference: Boolean) = Unit
    @JvmStatic fun jni_YGNodeSetHasMeasureFuncJNI(pointer: Long, has: Boolean) { node(pointer).hasMeasure = has }
    @JvmStatic fun jni_YGNodeSetHasBaselineFuncJNI(pointer: Long, has: Boolean) = Unit

    // Style. Direction, align-content, wrap and flex-shrink change nothing in this layout, and
    // nothing reads them back.
    @JvmStatic fun jni_YGNodeStyleSetDirectionJNI(p: Long, v: Int) = Unit
    @JvmStatic fun jni_YGNodeStyleSetFlexDirectionJNI(p: Long, v: Int) { node(p).enums[FLEX_DIRECTION] = v }
    @JvmStatic fun jni_YGNodeStyleSetJustifyContentJNI(p: Long, v: Int) { node(p).enums[JUSTIFY] = v }
    @JvmStatic fun jni_YGNodeStyleSetAlignItemsJNI(p: Long, v: Int) { node(p).enums[ALIGN_ITEMS] = v }
    @JvmStatic fun jni_YGNodeStyleSetAlignSelfJNI(p: Long, v: Int) { node(p).enums[ALIGN_SELF] = v }
    @JvmStatic fun jni_YGNodeStyleSetAlignContentJNI(p: Long, v: Int) = Unit
    @JvmStatic fun jni_YGNodeStyleSetPositionTypeJNI(p: Long, v: Int) { node(p).enums[POSITION_TYPE] = v }
    @JvmStatic fun jni_YGNodeStyleSetFlexWrapJNI(p: Long, v: Int) = Unit
    @JvmStatic fun jni_YGNodeStyleSetFlexJNI(p: Long, v: Float) { node(p).floats[FLEX] = v }
    @JvmStatic fun jni_YGNodeStyleSetFlexGrowJNI(p: Long, v: Float) { node(p).floats[GROW] = v }
    @JvmStatic fun jni_YGNodeStyleSetFlexShrinkJNI(p: Long, v: Float) = Unit
    @JvmStatic fun jni_YGNodeStyleGetWidthJNI(p: Long) = node(p).sizes[WIDTH]
    @JvmStatic fun jni_YGNodeStyleSetWidthJNI(p: Long, v: Float) { node(p).sizes[WIDTH] = value(v, POINT) }
    @JvmStatic fun jni_YGNodeStyleSetWidthAutoJNI(p: Long) { node(p).sizes[WIDTH] = value(Float.NaN, AUTO) }
    @JvmStatic fun jni_YGNodeStyleGetHeightJNI(p: Long) = node(p).sizes[HEIGHT]
    @JvmStatic fun jni_YGNodeStyleSetHeightJNI(p: Long, v: Float) { node(p).sizes[HEIGHT] = value(v, POINT) }
    @JvmStatic fun jni_YGNodeStyleSetHeightAutoJNI(p: Long) { node(p).sizes[HEIGHT] = value(Float.NaN, AUTO) }
    @JvmStatic fun jni_YGNodeStyleSetMaxWidthJNI(p: Long, v: Float) { node(p).sizes[MAX_WIDTH] = value(v, POINT) }
    @JvmStatic fun jni_YGNodeStyleSetMaxHeightJNI(p: Long, v: Float) { node(p).sizes[MAX_HEIGHT] = value(v, POINT) }
    @JvmStatic fun jni_YGNodeStyleSetMarginJNI(p: Long, edge: Int, v: Float) { node(p).margin[edge] = value(v, POINT) }
    /**
     * An auto margin resolves to NaN, so edge() falls through to the start/end, axis or all value,
     * else 0, while Yoga gives auto margins the free space.
     */
    @JvmStatic fun jni_YGNodeStyleSetMarginAutoJNI(p: Long, edge: Int) { node(p).margin[edge] = value(Float.NaN, AUTO) }
    @JvmStatic fun jni_YGNodeStyleSetPaddingJNI(p: Long, edge: Int, v: Float) { node(p).padding[edge] = value(v, POINT) }
    @JvmStatic fun jni_YGNodeStyleSetBorderJNI(p: Long, edge: Int, v: Float) { node(p).border[edge] = v }
    @JvmStatic fun jni_YGNodeStyleSetPositionJNI(p: Long, edge: Int, v: Float) { node(p).position[edge] = value(v, POINT) }

    // Layout.
    @JvmStatic
    fun jni_YGNodeCalculateLayoutJNI(pointer: Long, width: Float, height: Float, pointers: LongArray, javaNodes: Array<YogaNodeJNIBase>) {
        pointers.forEachIndexed { i, p -> node(p).java = javaNodes[i] }
        val root = node(pointer)
        val (rootWidth, widthMode) = rootSize(root, WIDTH, MAX_WIDTH, width)
        val (rootHeight, heightMode) = rootSize(root, HEIGHT, MAX_HEIGHT, height)
        // The whole tree is laid out again on every call with nothing cached, unlike Yoga, which
        // skips nodes that are not dirty.
        measure(root, rootWidth, widthMode, rootHeight, heightMode)
        root.left = edge(root.margin, LEFT)
        root.top = edge(root.margin, TOP)
        pointers.forEach { p -> write(node(p)) }
    }

    /** The root's space: its own size, else up to its maximum, else all the owner gives. */
    private fun rootSize(root: Node, slot: Int, maxSlot: Int, owner: Float): Pair<Float, Int> {
        val own = size(root, slot)
        val max = size(root, maxSlot)
        return when {
            !own.isNaN() -> own to EXACTLY
            !max.isNaN() -> max to AT_MOST
            else -> owner to if (owner.isNaN()) UNDEFINED else EXACTLY
        }
    }

    private fun Float.ifNaN(other: Float) = if (isNaN()) other else this

    private fun resolve(value: Long): Float = if (unit(value) == POINT) number(value) else Float.NaN

    private fun size(node: Node, slot: Int) = resolve(node.sizes[slot])

    /** The value of one physical edge: its own, else the start/end, axis or all one. */
    private fun edge(values: LongArray, edge: Int): Float {
        val order = when (edge) {
            LEFT -> intArrayOf(LEFT, 4, 6, 8)
            RIGHT -> intArrayOf(RIGHT, 5, 6, 8)
            else -> intArrayOf(edge, 7, 8)
        }
        return order.map { resolve(values[it]) }.firstOrNull { !it.isNaN() } ?: 0f
    }

    private fun border(node: Node, edge: Int): Float {
        val order = if (edge == LEFT) intArrayOf(LEFT, 4, 6, 8) else if (edge == RIGHT) intArrayOf(RIGHT, 5, 6, 8) else intArrayOf(edge, 7, 8)
        return order.map { node.border[it] }.firstOrNull { !it.isNaN() } ?: 0f
    }

    private fun inset(node: Node, edge: Int) = edge(node.padding, edge) + border(node, edge)

    private fun clamp(value: Float, max: Float) = if (!max.isNaN() && value > max) max else value

    /**
     * Sizes [node] (its border box) within the space given, in the modes given, and places its
     * children.
     */
    private fun measure(node: Node, availableWidth: Float, widthMode: Int, availableHeight: Float, heightMode: Int) {
        var width = size(node, WIDTH)
        var height = size(node, HEIGHT)
        if (width.isNaN() && widthMode == EXACTLY) width = availableWidth
        if (height.isNaN() && heightMode == EXACTLY) height = availableHeight
        val horizontal = inset(node, LEFT) + inset(node, RIGHT)
        val vertical = inset(node, TOP) + inset(node, BOTTOM)
        if (node.hasMeasure && node.children.isEmpty()) {
            if (width.isNaN() || height.isNaN()) {
                val innerWidth = (if (width.isNaN()) availableWidth else width) - horizontal
                val innerHeight = (if (height.isNaN()) availableHeight else height) - vertical
                val measured = node.java!!.measure(
                    innerWidth, if (!width.isNaN()) EXACTLY else if (innerWidth.isNaN()) UNDEFINED else widthMode,
                    innerHeight, if (!height.isNaN()) EXACTLY else if (innerHeight.isNaN()) UNDEFINED else heightMode
                )
                if (width.isNaN()) width = Float.fromBits((measured ushr 32).toInt()) + horizontal
                if (height.isNaN()) height = Float.fromBits(measured.toInt()) + vertical
            }
        } else {
            val content = layoutChildren(node, width, height, availableWidth, availableHeight)
            if (width.isNaN()) width = content.first + horizontal
            if (height.isNaN()) height = content.second + vertical
        }
        node.width = clamp(width, size(node, MAX_WIDTH))
        node.height = clamp(height, size(node, MAX_HEIGHT))
        if (!node.hasMeasure || node.children.isNotEmpty()) {
            layoutChildren(node, node.width, node.height, node.width, node.height)
        }
    }

    private fun align(parent: Node, child: Node) =
        if (child.enums[ALIGN_SELF] == ALIGN_AUTO) parent.enums[ALIGN_ITEMS] else child.enums[ALIGN_SELF]

    /**
     * Lays out [node]'s children in its content box and gives the content's size; a NaN [width]
     * or [height] is not known yet.
     */
    private fun layoutChildren(node: Node, width: Float, height: Float, availableWidth: Float, availableHeight: Float): Pair<Float, Float> {
        // Column-reverse (1) counts as column and row-reverse (3) as row, and children are placed
        // in forward order in both, unlike Yoga, which reverses them.
        val row = node.enums[FLEX_DIRECTION] >= 2
        val left = inset(node, LEFT)
        val top = inset(node, TOP)
        val innerWidth = width.ifNaN(availableWidth) - left - inset(node, RIGHT)
        val innerHeight = height.ifNaN(availableHeight) - top - inset(node, BOTTOM)
        val flow = node.children.filter { it.enums[POSITION_TYPE] != ABSOLUTE }
        val innerMain = if (row) innerWidth else innerHeight
        val innerCross = if (row) innerHeight else innerWidth
        val crossKnown = !(if (row) height else width).isNaN()

        fun margins(child: Node, main: Boolean): Float = if (row == main) {
            edge(child.margin, LEFT) + edge(child.margin, RIGHT)
        } else {
            edge(child.margin, TOP) + edge(child.margin, BOTTOM)
        }

        fun place(child: Node, main: Float, mainMode: Int) {
            // A child stretches only when the parent's cross size is already known; Yoga also
            // stretches children to the line's cross size when the parent takes that size from its
            // content.
            val stretch = align(node, child) == ALIGN_STRETCH && crossKnown &&
                unit(child.sizes[if (row) HEIGHT else WIDTH]) != POINT
            val cross = innerCross - margins(child, false)
            val crossMode = if (stretch) EXACTLY else if (cross.isNaN()) UNDEFINED else AT_MOST
            if (row) measure(child, main, mainMode, cross, crossMode)
            else measure(child, cross, crossMode, main, mainMode)
        }

        flow.forEach { place(it, Float.NaN, UNDEFINED) }
        fun mainSize(child: Node) = if (row) child.width else child.height
        fun crossSize(child: Node) = if (row) child.height else child.width
        var used = flow.sumOf { (mainSize(it) + margins(it, true)).toDouble() }.toFloat()
        val grow = flow.sumOf { maxOf(it.floats[GROW], it.floats[FLEX].ifNaN(0f)).toDouble() }.toFloat()
        if (!innerMain.isNaN() && innerMain > used && grow > 0) {
            val free = innerMain - used
            flow.forEach {
                val share = maxOf(it.floats[GROW], it.floats[FLEX].ifNaN(0f))
                if (share > 0) place(it, mainSize(it) + free * share / grow, EXACTLY)
            }
            used = innerMain
        }
        val contentCross = flow.maxOfOrNull { crossSize(it) + margins(it, false) } ?: 0f
        val free = if (innerMain.isNaN()) 0f else maxOf(0f, innerMain - used)
        // Space-between, space-around and space-evenly fall to the else branch and pack children
        // at the start with no gaps.
        var cursor = when (node.enums[JUSTIFY]) {
            1 -> free / 2
            2 -> free
            else -> 0f
        }
        val crossSpace = if (innerCross.isNaN()) contentCross else innerCross
        flow.forEach { child ->
            val mainStart = if (row) edge(child.margin, LEFT) else edge(child.margin, TOP)
            val crossStart = if (row) edge(child.margin, TOP) else edge(child.margin, LEFT)
            val crossFree = crossSpace - crossSize(child) - margins(child, false)
            val crossOffset = crossStart + when (align(node, child)) {
                ALIGN_CENTER -> crossFree / 2
                ALIGN_END -> crossFree
                else -> 0f
            }
            val main = cursor + mainStart
            // Position offsets of children that are not absolute are never read, unlike Yoga,
            // which shifts relative children by them.
            if (row) { child.left = left + main; child.top = top + crossOffset } else { child.left = left + crossOffset; child.top = top + main }
            cursor += mainSize(child) + margins(child, true)
        }
        node.children.filter { it.enums[POSITION_TYPE] == ABSOLUTE }.forEach { child ->
            val boxWidth = width.ifNaN(availableWidth) - border(node, LEFT) - border(node, RIGHT)
            val boxHeight = height.ifNaN(availableHeight) - border(node, TOP) - border(node, BOTTOM)
            // With both left and right (or top and bottom) set and no size, the child keeps its
            // measured size, while Yoga stretches it to fill between the two offsets.
            measure(child, boxWidth, if (boxWidth.isNaN()) UNDEFINED else AT_MOST, boxHeight, if (boxHeight.isNaN()) UNDEFINED else AT_MOST)
            child.left = border(node, LEFT) + edge(child.margin, LEFT) + absolute(child, LEFT, RIGHT, 4, 5, boxWidth, child.width + margins(child, row))
            child.top = border(node, TOP) + edge(child.margin, TOP) + absolute(child, TOP, BOTTOM, TOP, BOTTOM, boxHeight, child.height + margins(child, !row))
        }
        return if (row) used to contentCross else contentCross to used
    }

    /** Where an absolute child starts on one axis: from its start or end position, else 0. */
    private fun absolute(child: Node, start: Int, end: Int, logicalStart: Int, logicalEnd: Int, box: Float, outer: Float): Float {
        val from = resolve(child.position[start]).ifNaN(resolve(child.position[logicalStart]))
        val to = resolve(child.position[end]).ifNaN(resolve(child.position[logicalEnd]))
        return if (!from.isNaN()) from else if (!to.isNaN() && !box.isNaN()) box - to - outer else 0f
    }

    /** Writes the node's layout into its Java node, in the native code's array form. */
    private fun write(node: Node) {
        val out = FloatArray(18)
        out[0] = (1 or 2 or 4 or 16).toFloat()
        out[1] = node.width
        out[2] = node.height
        out[3] = node.left
        out[4] = node.top
        out[5] = 1f
        intArrayOf(LEFT, TOP, RIGHT, BOTTOM).forEachIndexed { i, edge ->
            out[6 + i] = edge(node.margin, edge)
            out[10 + i] = edge(node.padding, edge)
            out[14 + i] = border(node, edge)
        }
        layoutArray.set(node.java, out)
    }
}
