// Stand-in for the native half of Yoga (libyoga, C++), which cannot load on the JVM: the same
// calls, keeping each node's style in memory and laying the tree out with a plain single-line
// flexbox (row/column, margins, padding, borders, fixed/percent/min/max sizes, flex-grow,
// justify and align, absolute children, measure functions, aspect ratio). No wrapping, no
// baseline, no right-to-left. The results go into each Java node's layout array as the native
// code writes them.
package com.facebook.yoga

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object YogaNative {

    private const val UNDEFINED = 0
    private const val POINT = 1
    private const val PERCENT = 2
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
    private const val DIRECTION = 0
    private const val FLEX_DIRECTION = 1
    private const val JUSTIFY = 2
    private const val ALIGN_ITEMS = 3
    private const val ALIGN_SELF = 4
    private const val ALIGN_CONTENT = 5
    private const val POSITION_TYPE = 6
    private const val WRAP = 7
    private const val OVERFLOW = 8
    private const val DISPLAY = 9
    private const val FLEX = 0
    private const val GROW = 1
    private const val SHRINK = 2
    private const val ASPECT = 3
    private const val BASIS = 0
    private const val WIDTH = 1
    private const val HEIGHT = 2
    private const val MIN_WIDTH = 3
    private const val MIN_HEIGHT = 4
    private const val MAX_WIDTH = 5
    private const val MAX_HEIGHT = 6

    private fun value(value: Float, unit: Int): Long = (unit.toLong() shl 32) or (value.toRawBits().toLong() and 0xffffffffL)
    private val NONE = value(Float.NaN, UNDEFINED)
    private fun unit(value: Long) = (value shr 32).toInt()
    private fun number(value: Long) = Float.fromBits(value.toInt())

    private class Node {
        val children = ArrayList<Node>()
        var owner: Node? = null
        var enums = intArrayOf(0, 0, 0, ALIGN_STRETCH, ALIGN_AUTO, 1, 1, 0, 0, 0)
        var floats = floatArrayOf(Float.NaN, 0f, 0f, Float.NaN)
        var sizes = LongArray(7) { NONE }
        var margin = LongArray(9) { NONE }
        var padding = LongArray(9) { NONE }
        var position = LongArray(9) { NONE }
        var border = FloatArray(9) { Float.NaN }
        var hasMeasure = false
        var referenceBaseline = false
        var dirty = true
        var java: YogaNodeJNIBase? = null
        var left = 0f
        var top = 0f
        var width = 0f
        var height = 0f

        fun copyStyle(from: Node) {
            enums = from.enums.clone(); floats = from.floats.clone(); sizes = from.sizes.clone()
            margin = from.margin.clone(); padding = from.padding.clone(); position = from.position.clone()
            border = from.border.clone(); hasMeasure = from.hasMeasure
        }
    }

    private val nodes = ConcurrentHashMap<Long, Node>()
    private val pointers = AtomicLong()
    private val layoutArray = YogaNodeJNIBase::class.java.getDeclaredField("arr").apply { isAccessible = true }

    private fun node(pointer: Long) = nodes.getValue(pointer)
    private fun add(node: Node): Long = pointers.incrementAndGet().also { nodes[it] = node }

    // Config: nothing of it changes this layout.
    @JvmStatic fun jni_YGConfigNewJNI(): Long = pointers.incrementAndGet()
    @JvmStatic fun jni_YGConfigFreeJNI(config: Long) = Unit
    @JvmStatic fun jni_YGConfigSetExperimentalFeatureEnabledJNI(config: Long, feature: Int, enabled: Boolean) = Unit
    @JvmStatic fun jni_YGConfigSetUseWebDefaultsJNI(config: Long, use: Boolean) = Unit
    @JvmStatic fun jni_YGConfigSetPrintTreeFlagJNI(config: Long, print: Boolean) = Unit
    @JvmStatic fun jni_YGConfigSetPointScaleFactorJNI(config: Long, factor: Float) = Unit
    @JvmStatic fun jni_YGConfigSetUseLegacyStretchBehaviourJNI(config: Long, use: Boolean) = Unit
    @JvmStatic fun jni_YGConfigSetShouldDiffLayoutWithoutLegacyStretchBehaviourJNI(config: Long, diff: Boolean) = Unit
    @JvmStatic fun jni_YGConfigSetLoggerJNI(config: Long, logger: YogaLogger?) = Unit

    // The tree.
    @JvmStatic fun jni_YGNodeNewJNI(): Long = add(Node())
    @JvmStatic fun jni_YGNodeNewWithConfigJNI(config: Long): Long = add(Node())
    @JvmStatic fun jni_YGNodeFreeJNI(pointer: Long) { nodes.remove(pointer) }
    @JvmStatic fun jni_YGNodeResetJNI(pointer: Long) { nodes[pointer] = Node() }
    @JvmStatic fun jni_YGNodeInsertChildJNI(pointer: Long, child: Long, index: Int) {
        node(pointer).children.add(index, node(child).also { it.owner = node(pointer) })
    }
    @JvmStatic fun jni_YGNodeSwapChildJNI(pointer: Long, child: Long, index: Int) {
        node(pointer).children[index] = node(child).also { it.owner = node(pointer) }
    }
    @JvmStatic fun jni_YGNodeSetIsReferenceBaselineJNI(pointer: Long, reference: Boolean) { node(pointer).referenceBaseline = reference }
    @JvmStatic fun jni_YGNodeIsReferenceBaselineJNI(pointer: Long) = node(pointer).referenceBaseline
    @JvmStatic fun jni_YGNodeClearChildrenJNI(pointer: Long) = node(pointer).children.clear()
    @JvmStatic fun jni_YGNodeRemoveChildJNI(pointer: Long, child: Long) { node(pointer).children.remove(node(child)) }
    @JvmStatic fun jni_YGNodeMarkDirtyJNI(pointer: Long) { node(pointer).dirty = true }
    @JvmStatic fun jni_YGNodeMarkDirtyAndPropogateToDescendantsJNI(pointer: Long) { node(pointer).dirty = true }
    @JvmStatic fun jni_YGNodeIsDirtyJNI(pointer: Long) = node(pointer).dirty
    @JvmStatic fun jni_YGNodeCopyStyleJNI(to: Long, from: Long) = node(to).copyStyle(node(from))
    @JvmStatic fun jni_YGNodeSetHasMeasureFuncJNI(pointer: Long, has: Boolean) { node(pointer).hasMeasure = has }
    @JvmStatic fun jni_YGNodeSetHasBaselineFuncJNI(pointer: Long, has: Boolean) = Unit
    @JvmStatic fun jni_YGNodePrintJNI(pointer: Long) = Unit
    @JvmStatic fun jni_YGNodeSetStyleInputsJNI(pointer: Long, inputs: FloatArray, size: Int) = Unit
    @JvmStatic fun jni_YGNodeCloneJNI(pointer: Long): Long = add(Node().also {
        it.copyStyle(node(pointer)); it.children.addAll(node(pointer).children)
    })

    // Style.
    @JvmStatic fun jni_YGNodeStyleGetDirectionJNI(p: Long) = node(p).enums[DIRECTION]
    @JvmStatic fun jni_YGNodeStyleSetDirectionJNI(p: Long, v: Int) { node(p).enums[DIRECTION] = v }
    @JvmStatic fun jni_YGNodeStyleGetFlexDirectionJNI(p: Long) = node(p).enums[FLEX_DIRECTION]
    @JvmStatic fun jni_YGNodeStyleSetFlexDirectionJNI(p: Long, v: Int) { node(p).enums[FLEX_DIRECTION] = v }
    @JvmStatic fun jni_YGNodeStyleGetJustifyContentJNI(p: Long) = node(p).enums[JUSTIFY]
    @JvmStatic fun jni_YGNodeStyleSetJustifyContentJNI(p: Long, v: Int) { node(p).enums[JUSTIFY] = v }
    @JvmStatic fun jni_YGNodeStyleGetAlignItemsJNI(p: Long) = node(p).enums[ALIGN_ITEMS]
    @JvmStatic fun jni_YGNodeStyleSetAlignItemsJNI(p: Long, v: Int) { node(p).enums[ALIGN_ITEMS] = v }
    @JvmStatic fun jni_YGNodeStyleGetAlignSelfJNI(p: Long) = node(p).enums[ALIGN_SELF]
    @JvmStatic fun jni_YGNodeStyleSetAlignSelfJNI(p: Long, v: Int) { node(p).enums[ALIGN_SELF] = v }
    @JvmStatic fun jni_YGNodeStyleGetAlignContentJNI(p: Long) = node(p).enums[ALIGN_CONTENT]
    @JvmStatic fun jni_YGNodeStyleSetAlignContentJNI(p: Long, v: Int) { node(p).enums[ALIGN_CONTENT] = v }
    @JvmStatic fun jni_YGNodeStyleGetPositionTypeJNI(p: Long) = node(p).enums[POSITION_TYPE]
    @JvmStatic fun jni_YGNodeStyleSetPositionTypeJNI(p: Long, v: Int) { node(p).enums[POSITION_TYPE] = v }
    @JvmStatic fun jni_YGNodeStyleGetFlexWrapJNI(p: Long) = node(p).enums[WRAP]
    @JvmStatic fun jni_YGNodeStyleSetFlexWrapJNI(p: Long, v: Int) { node(p).enums[WRAP] = v }
    @JvmStatic fun jni_YGNodeStyleGetOverflowJNI(p: Long) = node(p).enums[OVERFLOW]
    @JvmStatic fun jni_YGNodeStyleSetOverflowJNI(p: Long, v: Int) { node(p).enums[OVERFLOW] = v }
    @JvmStatic fun jni_YGNodeStyleGetDisplayJNI(p: Long) = node(p).enums[DISPLAY]
    @JvmStatic fun jni_YGNodeStyleSetDisplayJNI(p: Long, v: Int) { node(p).enums[DISPLAY] = v }
    @JvmStatic fun jni_YGNodeStyleGetFlexJNI(p: Long) = node(p).floats[FLEX]
    @JvmStatic fun jni_YGNodeStyleSetFlexJNI(p: Long, v: Float) { node(p).floats[FLEX] = v }
    @JvmStatic fun jni_YGNodeStyleGetFlexGrowJNI(p: Long) = node(p).floats[GROW]
    @JvmStatic fun jni_YGNodeStyleSetFlexGrowJNI(p: Long, v: Float) { node(p).floats[GROW] = v }
    @JvmStatic fun jni_YGNodeStyleGetFlexShrinkJNI(p: Long) = node(p).floats[SHRINK]
    @JvmStatic fun jni_YGNodeStyleSetFlexShrinkJNI(p: Long, v: Float) { node(p).floats[SHRINK] = v }
    @JvmStatic fun jni_YGNodeStyleGetAspectRatioJNI(p: Long) = node(p).floats[ASPECT]
    @JvmStatic fun jni_YGNodeStyleSetAspectRatioJNI(p: Long, v: Float) { node(p).floats[ASPECT] = v }
    @JvmStatic fun jni_YGNodeStyleGetFlexBasisJNI(p: Long) = node(p).sizes[BASIS]
    @JvmStatic fun jni_YGNodeStyleSetFlexBasisJNI(p: Long, v: Float) { node(p).sizes[BASIS] = value(v, POINT) }
    @JvmStatic fun jni_YGNodeStyleSetFlexBasisPercentJNI(p: Long, v: Float) { node(p).sizes[BASIS] = value(v, PERCENT) }
    @JvmStatic fun jni_YGNodeStyleSetFlexBasisAutoJNI(p: Long) { node(p).sizes[BASIS] = value(Float.NaN, AUTO) }
    @JvmStatic fun jni_YGNodeStyleGetWidthJNI(p: Long) = node(p).sizes[WIDTH]
    @JvmStatic fun jni_YGNodeStyleSetWidthJNI(p: Long, v: Float) { node(p).sizes[WIDTH] = value(v, POINT) }
    @JvmStatic fun jni_YGNodeStyleSetWidthPercentJNI(p: Long, v: Float) { node(p).sizes[WIDTH] = value(v, PERCENT) }
    @JvmStatic fun jni_YGNodeStyleSetWidthAutoJNI(p: Long) { node(p).sizes[WIDTH] = value(Float.NaN, AUTO) }
    @JvmStatic fun jni_YGNodeStyleGetHeightJNI(p: Long) = node(p).sizes[HEIGHT]
    @JvmStatic fun jni_YGNodeStyleSetHeightJNI(p: Long, v: Float) { node(p).sizes[HEIGHT] = value(v, POINT) }
    @JvmStatic fun jni_YGNodeStyleSetHeightPercentJNI(p: Long, v: Float) { node(p).sizes[HEIGHT] = value(v, PERCENT) }
    @JvmStatic fun jni_YGNodeStyleSetHeightAutoJNI(p: Long) { node(p).sizes[HEIGHT] = value(Float.NaN, AUTO) }
    @JvmStatic fun jni_YGNodeStyleGetMinWidthJNI(p: Long) = node(p).sizes[MIN_WIDTH]
    @JvmStatic fun jni_YGNodeStyleSetMinWidthJNI(p: Long, v: Float) { node(p).sizes[MIN_WIDTH] = value(v, POINT) }
    @JvmStatic fun jni_YGNodeStyleSetMinWidthPercentJNI(p: Long, v: Float) { node(p).sizes[MIN_WIDTH] = value(v, PERCENT) }
    @JvmStatic fun jni_YGNodeStyleGetMinHeightJNI(p: Long) = node(p).sizes[MIN_HEIGHT]
    @JvmStatic fun jni_YGNodeStyleSetMinHeightJNI(p: Long, v: Float) { node(p).sizes[MIN_HEIGHT] = value(v, POINT) }
    @JvmStatic fun jni_YGNodeStyleSetMinHeightPercentJNI(p: Long, v: Float) { node(p).sizes[MIN_HEIGHT] = value(v, PERCENT) }
    @JvmStatic fun jni_YGNodeStyleGetMaxWidthJNI(p: Long) = node(p).sizes[MAX_WIDTH]
    @JvmStatic fun jni_YGNodeStyleSetMaxWidthJNI(p: Long, v: Float) { node(p).sizes[MAX_WIDTH] = value(v, POINT) }
    @JvmStatic fun jni_YGNodeStyleSetMaxWidthPercentJNI(p: Long, v: Float) { node(p).sizes[MAX_WIDTH] = value(v, PERCENT) }
    @JvmStatic fun jni_YGNodeStyleGetMaxHeightJNI(p: Long) = node(p).sizes[MAX_HEIGHT]
    @JvmStatic fun jni_YGNodeStyleSetMaxHeightJNI(p: Long, v: Float) { node(p).sizes[MAX_HEIGHT] = value(v, POINT) }
    @JvmStatic fun jni_YGNodeStyleSetMaxHeightPercentJNI(p: Long, v: Float) { node(p).sizes[MAX_HEIGHT] = value(v, PERCENT) }
    @JvmStatic fun jni_YGNodeStyleGetMarginJNI(p: Long, edge: Int) = node(p).margin[edge]
    @JvmStatic fun jni_YGNodeStyleSetMarginJNI(p: Long, edge: Int, v: Float) { node(p).margin[edge] = value(v, POINT) }
    @JvmStatic fun jni_YGNodeStyleSetMarginPercentJNI(p: Long, edge: Int, v: Float) { node(p).margin[edge] = value(v, PERCENT) }
    @JvmStatic fun jni_YGNodeStyleSetMarginAutoJNI(p: Long, edge: Int) { node(p).margin[edge] = value(Float.NaN, AUTO) }
    @JvmStatic fun jni_YGNodeStyleGetPaddingJNI(p: Long, edge: Int) = node(p).padding[edge]
    @JvmStatic fun jni_YGNodeStyleSetPaddingJNI(p: Long, edge: Int, v: Float) { node(p).padding[edge] = value(v, POINT) }
    @JvmStatic fun jni_YGNodeStyleSetPaddingPercentJNI(p: Long, edge: Int, v: Float) { node(p).padding[edge] = value(v, PERCENT) }
    @JvmStatic fun jni_YGNodeStyleGetBorderJNI(p: Long, edge: Int) = node(p).border[edge]
    @JvmStatic fun jni_YGNodeStyleSetBorderJNI(p: Long, edge: Int, v: Float) { node(p).border[edge] = v }
    @JvmStatic fun jni_YGNodeStyleGetPositionJNI(p: Long, edge: Int) = node(p).position[edge]
    @JvmStatic fun jni_YGNodeStyleSetPositionJNI(p: Long, edge: Int, v: Float) { node(p).position[edge] = value(v, POINT) }
    @JvmStatic fun jni_YGNodeStyleSetPositionPercentJNI(p: Long, edge: Int, v: Float) { node(p).position[edge] = value(v, PERCENT) }

    // Layout.
    @JvmStatic
    fun jni_YGNodeCalculateLayoutJNI(pointer: Long, width: Float, height: Float, pointers: LongArray, javaNodes: Array<YogaNodeJNIBase>) {
        pointers.forEachIndexed { i, p -> node(p).java = javaNodes[i] }
        val root = node(pointer)
        val (rootWidth, widthMode) = rootSize(root, WIDTH, MAX_WIDTH, width)
        val (rootHeight, heightMode) = rootSize(root, HEIGHT, MAX_HEIGHT, height)
        measure(root, rootWidth, widthMode, rootHeight, heightMode, width, height)
        root.left = edge(root.margin, LEFT, width)
        root.top = edge(root.margin, TOP, width)
        pointers.forEach { p -> write(node(p), width) }
    }

    /** The root's space: its own size, else up to its maximum, else all the owner gives. */
    private fun rootSize(root: Node, slot: Int, maxSlot: Int, owner: Float): Pair<Float, Int> {
        val own = size(root, slot, owner)
        val max = size(root, maxSlot, owner)
        return when {
            !own.isNaN() -> own to EXACTLY
            !max.isNaN() -> max to AT_MOST
            else -> owner to if (owner.isNaN()) UNDEFINED else EXACTLY
        }
    }

    private fun Float.ifNaN(other: Float) = if (isNaN()) other else this

    private fun resolve(value: Long, base: Float): Float = when (unit(value)) {
        POINT -> number(value)
        PERCENT -> number(value) * base / 100f
        else -> Float.NaN
    }

    private fun size(node: Node, slot: Int, base: Float) = resolve(node.sizes[slot], base)

    /** The value of one physical edge: its own, else the start/end, axis or all one. */
    private fun edge(values: LongArray, edge: Int, base: Float): Float {
        val order = when (edge) {
            LEFT -> intArrayOf(LEFT, 4, 6, 8)
            RIGHT -> intArrayOf(RIGHT, 5, 6, 8)
            else -> intArrayOf(edge, 7, 8)
        }
        return order.map { resolve(values[it], base) }.firstOrNull { !it.isNaN() } ?: 0f
    }

    private fun border(node: Node, edge: Int): Float {
        val order = if (edge == LEFT) intArrayOf(LEFT, 4, 6, 8) else if (edge == RIGHT) intArrayOf(RIGHT, 5, 6, 8) else intArrayOf(edge, 7, 8)
        return order.map { node.border[it] }.firstOrNull { !it.isNaN() } ?: 0f
    }

    private fun inset(node: Node, edge: Int, base: Float) = edge(node.padding, edge, base) + border(node, edge)

    private fun clamp(value: Float, min: Float, max: Float): Float {
        var result = value
        if (!max.isNaN() && result > max) result = max
        if (!min.isNaN() && result < min) result = min
        return result
    }

    /**
     * Sizes [node] (its border box) within the space given, in the modes given, and places its
     * children; [baseWidth]/[baseHeight] are what its percentages are of.
     */
    private fun measure(node: Node, availableWidth: Float, widthMode: Int, availableHeight: Float, heightMode: Int, baseWidth: Float, baseHeight: Float) {
        var width = size(node, WIDTH, baseWidth)
        var height = size(node, HEIGHT, baseHeight)
        if (width.isNaN() && widthMode == EXACTLY) width = availableWidth
        if (height.isNaN() && heightMode == EXACTLY) height = availableHeight
        val aspect = node.floats[ASPECT]
        if (!aspect.isNaN() && aspect > 0) {
            if (!width.isNaN() && height.isNaN()) height = width / aspect
            else if (!height.isNaN() && width.isNaN()) width = height * aspect
        }
        val horizontal = inset(node, LEFT, baseWidth) + inset(node, RIGHT, baseWidth)
        val vertical = inset(node, TOP, baseWidth) + inset(node, BOTTOM, baseWidth)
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
            val content = layoutChildren(node, width, height, availableWidth, availableHeight, baseWidth)
            if (width.isNaN()) width = content.first + horizontal
            if (height.isNaN()) height = content.second + vertical
        }
        node.width = clamp(width, size(node, MIN_WIDTH, baseWidth), size(node, MAX_WIDTH, baseWidth))
        node.height = clamp(height, size(node, MIN_HEIGHT, baseHeight), size(node, MAX_HEIGHT, baseHeight))
        if (!node.hasMeasure || node.children.isNotEmpty()) {
            layoutChildren(node, node.width, node.height, node.width, node.height, baseWidth)
        }
        node.dirty = false
    }

    private fun align(parent: Node, child: Node) =
        if (child.enums[ALIGN_SELF] == ALIGN_AUTO) parent.enums[ALIGN_ITEMS] else child.enums[ALIGN_SELF]

    /**
     * Lays out [node]'s children in its content box and gives the content's size; a NaN [width]
     * or [height] is not known yet.
     */
    private fun layoutChildren(node: Node, width: Float, height: Float, availableWidth: Float, availableHeight: Float, baseWidth: Float): Pair<Float, Float> {
        val row = node.enums[FLEX_DIRECTION] >= 2
        val left = inset(node, LEFT, baseWidth)
        val top = inset(node, TOP, baseWidth)
        val innerWidth = width.ifNaN(availableWidth) - left - inset(node, RIGHT, baseWidth)
        val innerHeight = height.ifNaN(availableHeight) - top - inset(node, BOTTOM, baseWidth)
        val flow = node.children.filter { it.enums[DISPLAY] == 0 && it.enums[POSITION_TYPE] != ABSOLUTE }
        val innerMain = if (row) innerWidth else innerHeight
        val innerCross = if (row) innerHeight else innerWidth
        val crossKnown = !(if (row) height else width).isNaN()

        fun margins(child: Node, main: Boolean): Float = if (row == main) {
            edge(child.margin, LEFT, innerWidth) + edge(child.margin, RIGHT, innerWidth)
        } else {
            edge(child.margin, TOP, innerWidth) + edge(child.margin, BOTTOM, innerWidth)
        }

        fun place(child: Node, main: Float, mainMode: Int) {
            val stretch = align(node, child) == ALIGN_STRETCH && crossKnown &&
                unit(child.sizes[if (row) HEIGHT else WIDTH]).let { it != POINT && it != PERCENT }
            val cross = innerCross - margins(child, false)
            val crossMode = if (stretch) EXACTLY else if (cross.isNaN()) UNDEFINED else AT_MOST
            if (row) measure(child, main, mainMode, cross, crossMode, innerWidth, innerHeight)
            else measure(child, cross, crossMode, main, mainMode, innerWidth, innerHeight)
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
        val gap = if (node.enums[JUSTIFY] == 3 && flow.size > 1) free / (flow.size - 1) else 0f
        var cursor = when (node.enums[JUSTIFY]) {
            1 -> free / 2
            2 -> free
            else -> 0f
        }
        val crossSpace = if (innerCross.isNaN()) contentCross else innerCross
        flow.forEach { child ->
            val mainStart = if (row) edge(child.margin, LEFT, innerWidth) else edge(child.margin, TOP, innerWidth)
            val crossStart = if (row) edge(child.margin, TOP, innerWidth) else edge(child.margin, LEFT, innerWidth)
            val crossFree = crossSpace - crossSize(child) - margins(child, false)
            val crossOffset = crossStart + when (align(node, child)) {
                ALIGN_CENTER -> crossFree / 2
                ALIGN_END -> crossFree
                else -> 0f
            }
            val main = cursor + mainStart
            if (row) { child.left = left + main; child.top = top + crossOffset } else { child.left = left + crossOffset; child.top = top + main }
            cursor += mainSize(child) + margins(child, true) + gap
        }
        node.children.filter { it.enums[POSITION_TYPE] == ABSOLUTE && it.enums[DISPLAY] == 0 }.forEach { child ->
            val boxWidth = width.ifNaN(availableWidth) - border(node, LEFT) - border(node, RIGHT)
            val boxHeight = height.ifNaN(availableHeight) - border(node, TOP) - border(node, BOTTOM)
            measure(child, boxWidth, if (boxWidth.isNaN()) UNDEFINED else AT_MOST, boxHeight, if (boxHeight.isNaN()) UNDEFINED else AT_MOST, boxWidth, boxHeight)
            child.left = border(node, LEFT) + edge(child.margin, LEFT, boxWidth) + absolute(child, LEFT, RIGHT, 4, 5, boxWidth, child.width + margins(child, row))
            child.top = border(node, TOP) + edge(child.margin, TOP, boxWidth) + absolute(child, TOP, BOTTOM, TOP, BOTTOM, boxHeight, child.height + margins(child, !row))
        }
        return if (row) used to contentCross else contentCross to used
    }

    /** Where an absolute child starts on one axis: from its start or end position, else 0. */
    private fun absolute(child: Node, start: Int, end: Int, logicalStart: Int, logicalEnd: Int, box: Float, outer: Float): Float {
        val from = resolve(child.position[start], box).ifNaN(resolve(child.position[logicalStart], box))
        val to = resolve(child.position[end], box).ifNaN(resolve(child.position[logicalEnd], box))
        return if (!from.isNaN()) from else if (!to.isNaN() && !box.isNaN()) box - to - outer else 0f
    }

    /** Writes the node's layout into its Java node, in the native code's array form. */
    private fun write(node: Node, base: Float) {
        val out = FloatArray(18)
        out[0] = (1 or 2 or 4 or 16).toFloat()
        out[1] = node.width
        out[2] = node.height
        out[3] = node.left
        out[4] = node.top
        out[5] = 1f
        intArrayOf(LEFT, TOP, RIGHT, BOTTOM).forEachIndexed { i, edge ->
            out[6 + i] = edge(node.margin, edge, base)
            out[10 + i] = edge(node.padding, edge, base)
            out[14 + i] = border(node, edge)
        }
        layoutArray.set(node.java, out)
    }
}
