/*
 * Builds layout params for views placed on a 1280x720 design. Most helpers send design widths and
 * heights through scale, which multiplies positive values and passes the negative MATCH_PARENT and
 * WRAP_CONTENT constants through unchanged. Margins are multiplied by the factor for their axis
 * and truncated toward zero. Nearly all methods return RelativeLayout params with rules against
 * the parent or anchor ids, and setViewBuyDialogParams returns LinearLayout params.
 * setViewPositionParams2, setViewPositionParams3 and setColorRibbonParams are instance methods and
 * need an object; the rest are static.
 */
package com.renlavex.raz.utils;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 按 1280x720 设计稿换算控件的布局参数。scaleX、scaleY 是屏幕宽高与 1280、720 之比，
 * 设计稿上的宽、高、边距都乘以对应的比例。宽高为 MATCH_PARENT 或 WRAP_CONTENT（负数）时原样使用。
 */
public class LayoutParameters {

	/**
	 * Negative sizes are MATCH_PARENT (-1) and WRAP_CONTENT (-2) and must not be multiplied.
	 * Positive sizes are scaled and truncated, so 301 at 0.75 is 225.75 and gives 225, while 0
	 * stays 0.
	 */
	private static int scale(int value, float scale) {
		return value < 0 ? value : (int) (value * scale);
	}

	// =========================================================================
	// 按坐标定位
	// =========================================================================

	/**
	 * 以像素直接定位，例如拖动中的控件：宽 w、高 h，左上角在 (x, y)。
	 */
	public static RelativeLayout.LayoutParams setViewPositionParams(int w, int h, int x, int y) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
		params.leftMargin = x;
		params.topMargin = y;
		return params;
	}

	/**
	 * 设计稿上的一行 {w, h, x, y}：宽高乘以比例和 ratio，左上角乘以比例后再加上偏移量。
	 * 例如 {100, 80, 20, 40}、比例 1.5、偏移 0、ratio 1 得到 150x120，位置 (30, 60)。
	 */
	public static RelativeLayout.LayoutParams setViewPositionParams(int w, int h, int x, int y,
			float scaleX, float scaleY, int offsetX, int offsetY, float ratio) {
		// ratio changes only the size, never the position, and the offsets are added in pixels
		// after scaling. For example, {100, 80, 20, 40} at 1.5 with offset (10, 0) and ratio 0.5
		// gives 75x60 at (40, 60).
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(scale(w, scaleX * ratio),
				scale(h, scaleY * ratio));
		params.leftMargin = (int) (x * scaleX) + offsetX;
		params.topMargin = (int) (y * scaleY) + offsetY;
		return params;
	}

	/**
	 * 排成一行的按钮：放在 anchorId 的左边，与它顶端对齐，右边距 margin。
	 */
	public static RelativeLayout.LayoutParams setViewPositionParams(int w, int h, int anchorId,
			float scaleX, float scaleY, int margin) {
		// The margin goes on the right because the view sits left of its anchor; a margin of 20 at
		// scaleX 1.5 leaves a 30-pixel gap. Giving each new button the previous one's id lines the
		// row up from right to left.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(scale(w, scaleX),
				scale(h, scaleY));
		params.addRule(RelativeLayout.LEFT_OF, anchorId);
		params.addRule(RelativeLayout.ALIGN_TOP, anchorId);
		params.rightMargin = (int) (margin * scaleX);
		return params;
	}

	/**
	 * 原尺寸的控件，左边距 x，顶端在父布局顶部。
	 */
	public static RelativeLayout.LayoutParams setViewPositionParams(int x, float scaleX, float scaleY) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// No vertical rule or margin is set, so the view keeps to the parent's top edge.
		params.leftMargin = (int) (x * scaleX);
		return params;
	}

	/**
	 * 按表 table 的第 index 行 {w, h, x, y} 定位 view。
	 */
	public static void setViewPosition(View view, int index, int[][] table, float scaleX, float scaleY,
			float density) {
		// Goes through the general overload with no offset and a ratio of 1. A row {300, 300, 120,
		// 300} at scale 1.5 becomes 450x450 at (180, 450); index must lie inside table.
		view.setLayoutParams(setViewPositionParams(table[index][0], table[index][1], table[index][2],
				table[index][3], scaleX, scaleY, 0, 0, 1.0f));
	}

	/**
	 * 换装图层：宽高、位置都只按宽度比例 scale 换算，保持人物比例；宽高再乘以 clothesScale。
	 */
	public static RelativeLayout.LayoutParams getClothesParams(int w, int h, int x, int y, float density,
			float scale, int offsetX, int offsetY, float clothesScale) {
		// One factor for both axes keeps the figure's proportions whatever the screen shape, and
		// clothesScale touches only the size: w 200 at scale 0.8 and clothesScale 1.2 gives 192.
		// Sizes skip scale here, so only positive design sizes belong.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (w * scale * clothesScale),
				(int) (h * scale * clothesScale));
		params.leftMargin = (int) (x * scale) + offsetX;
		params.topMargin = (int) (y * scale) + offsetY;
		return params;
	}

	/**
	 * 商城列表：宽 w、左边距 x 按比例换算；高 h 原样使用（调用方传 WRAP_CONTENT、MATCH_PARENT
	 * 或已换算的像素）。belowId 不为 0 时放在它下面，上边距 topMargin。
	 */
	public RelativeLayout.LayoutParams setViewPositionParams2(int w, int h, int x, float scaleX, float scaleY,
			int belowId, int topMargin) {
		// h is used as given, so a scaled pixel height and a MATCH_PARENT or WRAP_CONTENT constant
		// both work. belowId 0 means no anchor, so a view whose id is 0 can't serve as one.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(scale(w, scaleX), h);
		params.leftMargin = (int) (x * scaleX);
		params.topMargin = (int) (topMargin * scaleY);
		if (belowId != 0) {
			params.addRule(RelativeLayout.BELOW, belowId);
		}
		return params;
	}

	/**
	 * 宽高、左边距 x、上边距 y 都按比例换算；belowId 不为 0 时放在它下面。
	 */
	public RelativeLayout.LayoutParams setViewPositionParams3(int w, int h, int x, float scaleX, float scaleY,
			int belowId, int y) {
		// Works like setViewPositionParams2 except that h is scaled too: w 200, h 100 and y 30 at
		// scales 1.5 and 2 give 300x200 with a top margin of 60.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(scale(w, scaleX), scale(h, scaleY));
		params.leftMargin = (int) (x * scaleX);
		params.topMargin = (int) (y * scaleY);
		if (belowId != 0) {
			params.addRule(RelativeLayout.BELOW, belowId);
		}
		return params;
	}

	/**
	 * 地址条目下的彩带：宽 w、左边距 x，放在 belowId 下面，高度取图片本身。
	 */
	public RelativeLayout.LayoutParams setColorRibbonParams(int w, int x, float scaleX, float scaleY, int belowId) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(scale(w, scaleX),
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = (int) (x * scaleX);
		// BELOW is always added, so belowId must name a sibling view; with no top margin, the
		// ribbon sits right against it.
		params.addRule(RelativeLayout.BELOW, belowId);
		return params;
	}

	// =========================================================================
	// 相对父布局或其他控件
	// =========================================================================

	/** 靠父布局右边，右边距 rightMargin，上边距 topMargin */
	public static RelativeLayout.LayoutParams setViewRightParams(int w, int h, int rightMargin, int topMargin,
			float scaleX, float scaleY) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(scale(w, scaleX), scale(h, scaleY));
		// rightMargin is measured from the parent's right edge: 40 at scaleX 0.5 puts the view 20
		// pixels in.
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.rightMargin = (int) (rightMargin * scaleX);
		params.topMargin = (int) (topMargin * scaleY);
		return params;
	}

	/** 放在 anchorId 左边，右边距 rightMargin，上边距 topMargin */
	public static RelativeLayout.LayoutParams setViewToLeftParams(int w, int h, int rightMargin, int anchorId,
			int topMargin, float scaleX, float scaleY) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(scale(w, scaleX), scale(h, scaleY));
		// With no vertical rule, topMargin counts from the parent's top, not from the anchor's.
		params.addRule(RelativeLayout.LEFT_OF, anchorId);
		params.rightMargin = (int) (rightMargin * scaleX);
		params.topMargin = (int) (topMargin * scaleY);
		return params;
	}

	/** 靠父布局右边 */
	public static RelativeLayout.LayoutParams setViewParentRightParams(int w, int h, float scaleX, float scaleY) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(scale(w, scaleX), scale(h, scaleY));
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		return params;
	}

	/**
	 * 上边距 top、左边距 left；rule 为 RelativeLayout 的规则，-1 表示不加规则。
	 */
	public static RelativeLayout.LayoutParams topAndLeftParams(int w, int h, int rule, int top, int left,
			float scaleX, float scaleY) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(scale(w, scaleX), scale(h, scaleY));
		// addRule(rule) gives the rule no anchor view, so rule must be a parent-relative one such
		// as ALIGN_PARENT_BOTTOM.
		if (rule != -1) {
			params.addRule(rule);
		}
		params.topMargin = (int) (top * scaleY);
		params.leftMargin = (int) (left * scaleX);
		return params;
	}

	/** 放在 anchorId 右边（0 表示最左边），左边距 margin */
	public static RelativeLayout.LayoutParams setViewLocationParams(int w, int h, int margin, float scaleX,
			float scaleY, int anchorId) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(scale(w, scaleX), scale(h, scaleY));
		// anchorId 0 keeps the view at the parent's left edge, so the first item of a row passes 0
		// and each later item passes its left neighbour. A margin of 10 at scaleX 2 gives a
		// 20-pixel gap.
		if (anchorId != 0) {
			params.addRule(RelativeLayout.RIGHT_OF, anchorId);
		}
		params.leftMargin = (int) (margin * scaleX);
		return params;
	}

	/**
	 * rules 为 RelativeLayout 的规则（如 BELOW），以 viewId 为参照；-1 表示只设宽高。
	 */
	public static RelativeLayout.LayoutParams setViewBelowParams(int w, int h, int viewId, int rules,
			float scaleX, float scaleY) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(scale(w, scaleX), scale(h, scaleY));
		// -1 rather than 0 marks no rule, because RelativeLayout.LEFT_OF is itself 0; rules 0
		// places the view left of viewId.
		if (rules != -1) {
			params.addRule(rules, viewId);
		}
		return params;
	}

	/** 只设宽高 */
	public static RelativeLayout.LayoutParams setViewWidthAndHeightParams(int w, int h, float scaleX, float scaleY) {
		return new RelativeLayout.LayoutParams(scale(w, scaleX), scale(h, scaleY));
	}

	/** 设宽高，居于父布局中央 */
	public static RelativeLayout.LayoutParams setViewWidthAndHeightAndCenterParams(int w, int h, float scaleX,
			float scaleY) {
		RelativeLayout.LayoutParams params = setViewWidthAndHeightParams(w, h, scaleX, scaleY);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		return params;
	}

	/** 设宽高，靠父布局右边并垂直居中（标题栏右侧的按钮） */
	public static RelativeLayout.LayoutParams setViewWidthAndHeightParams4(int w, int h, float scaleX, float scaleY) {
		RelativeLayout.LayoutParams params = setViewWidthAndHeightParams(w, h, scaleX, scaleY);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Both rules are parent-relative, so the button is centred on the parent's height whatever
		// its siblings are.
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		return params;
	}

	/** 水平居中，上边距 topMargin */
	public static RelativeLayout.LayoutParams setViewCenterParams(int w, int h, int topMargin, float scaleX,
			float scaleY) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(scale(w, scaleX), scale(h, scaleY));
		// topMargin is measured from the parent's top: 100 at scaleY 0.5 gives 50.
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.topMargin = (int) (topMargin * scaleY);
		return params;
	}

	/**
	 * 水平居中，并按规则 rule 以 id 为参照；下边距 bottomMargin，左右边距 sideMargin。
	 */
	public static RelativeLayout.LayoutParams setViewCenterParams(int w, int h, int bottomMargin, int sideMargin,
			int rule, int id, float scaleX, float scaleY) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(scale(w, scaleX), scale(h, scaleY));
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// rule and id go into one addRule call, so rule must be one that takes an anchor id, such
		// as ABOVE or BELOW. The same sideMargin goes on both sides: 20 at scaleX 1.5 is 30 pixels
		// left and right.
		params.addRule(rule, id);
		params.bottomMargin = (int) (bottomMargin * scaleY);
		params.leftMargin = (int) (sideMargin * scaleX);
		params.rightMargin = (int) (sideMargin * scaleX);
		return params;
	}

	// =========================================================================
	// 对话框
	// =========================================================================

	/**
	 * 对话框内容（父布局为 LinearLayout）：isLeftAndRight 水平居中，isTopAndBottom 垂直居中，
	 * 再加上 gravity。
	 */
	public static LinearLayout.LayoutParams setViewBuyDialogParams(int w, int h, float scaleX, float scaleY,
			boolean isLeftAndRight, boolean isTopAndBottom, int gravity) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(scale(w, scaleX), scale(h, scaleY));
		// The flags only add bits to gravity: gravity 0 with both flags true gives CENTER, which
		// is CENTER_HORIZONTAL | CENTER_VERTICAL. A LinearLayout honours only the part across its
		// orientation, so a vertical one uses just the horizontal bits.
		params.gravity = gravity;
		if (isLeftAndRight) {
			params.gravity |= Gravity.CENTER_HORIZONTAL;
		}
		if (isTopAndBottom) {
			params.gravity |= Gravity.CENTER_VERTICAL;
		}
		return params;
	}

	/** 水平居中，放在 belowId 下面，上边距 topMargin */
	public static RelativeLayout.LayoutParams setViewBuyDialogParams2(int w, int h, float scaleX, float scaleY,
			int belowId, int topMargin) {
		// Shares the BELOW and centring rules of setViewBuyDialogParams3 and only adds the scaled
		// gap: topMargin 24 at scaleY 0.5 puts the view 12 pixels under belowId.
		RelativeLayout.LayoutParams params = setViewBuyDialogParams3(w, h, scaleX, scaleY, belowId);
		params.topMargin = (int) (topMargin * scaleY);
		return params;
	}

	/** 水平居中，放在 belowId 下面 */
	public static RelativeLayout.LayoutParams setViewBuyDialogParams3(int w, int h, float scaleX, float scaleY,
			int belowId) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(scale(w, scaleX), scale(h, scaleY));
		params.addRule(RelativeLayout.BELOW, belowId);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		return params;
	}

	/** 放在 belowId 下面，isRight 为 true 时在 sideId 右边，否则在左边 */
	public static RelativeLayout.LayoutParams setViewBuyDialogParams4(int w, int h, float scaleX, float scaleY,
			int belowId, boolean isRight, int sideId) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(scale(w, scaleX), scale(h, scaleY));
		params.addRule(RelativeLayout.BELOW, belowId);
		// No margins are set, so the view touches sideId's edge; isRight only flips which side.
		params.addRule(isRight ? RelativeLayout.RIGHT_OF : RelativeLayout.LEFT_OF, sideId);
		return params;
	}

	/**
	 * 放在 belowId 下面；isRight 为 true 时与 alignId 右对齐、右边距 margin，否则左对齐、左边距 margin。
	 */
	public static RelativeLayout.LayoutParams setViewBuyDialogParams5(int w, int h, float scaleX, float scaleY,
			int belowId, boolean isRight, int alignId, int margin) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(scale(w, scaleX), scale(h, scaleY));
		params.addRule(RelativeLayout.BELOW, belowId);
		// Only the margin on the aligned side is set, moving the view in from alignId's edge:
		// margin 10 at scaleX 2 shifts it 20 pixels.
		if (isRight) {
			params.addRule(RelativeLayout.ALIGN_RIGHT, alignId);
			params.rightMargin = (int) (margin * scaleX);
		} else {
			params.addRule(RelativeLayout.ALIGN_LEFT, alignId);
			params.leftMargin = (int) (margin * scaleX);
		}
		return params;
	}

	// =========================================================================
	// 游戏明星
	// =========================================================================

	/** 选中的单词放在 belowId 下面，与空缺的单词 alignId 左右对齐 */
	public static RelativeLayout.LayoutParams setSelWordParams(int belowId, int alignId, float scaleY) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, belowId);
		// Aligning both the left and right edges to alignId overrides WRAP_CONTENT, so the chosen
		// word takes exactly the width of the gap it fills.
		params.addRule(RelativeLayout.ALIGN_LEFT, alignId);
		params.addRule(RelativeLayout.ALIGN_RIGHT, alignId);
		return params;
	}

	/** 句子背景：整行宽，高 h，放在 belowId 下面 */
	public static RelativeLayout.LayoutParams setSelWordParams2(int belowId, int h, float scaleY) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, scale(h, scaleY));
		params.addRule(RelativeLayout.BELOW, belowId);
		return params;
	}

	/** 单词下的横线：与单词 id 左右对齐，放在它下面，高 h */
	public static RelativeLayout.LayoutParams setLineParams(int id, int h, float scaleY) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, scale(h, scaleY));
		params.addRule(RelativeLayout.BELOW, id);
		// As in setSelWordParams, aligning both edges to id makes the line exactly as wide as the
		// word above it.
		params.addRule(RelativeLayout.ALIGN_LEFT, id);
		params.addRule(RelativeLayout.ALIGN_RIGHT, id);
		return params;
	}

	/** 与 anchorId 左对齐，上边距 topMargin */
	public static RelativeLayout.LayoutParams setHammerWordParams(int topMargin, int anchorId, float scaleY) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Only a left alignment is set, so topMargin counts from the parent's top while the left
		// edge matches anchorId's.
		params.addRule(RelativeLayout.ALIGN_LEFT, anchorId);
		params.topMargin = (int) (topMargin * scaleY);
		return params;
	}

	/** 左边距 left、上边距 top */
	public static RelativeLayout.LayoutParams setHammerWordParams2(int left, int top, float scaleY) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Both margins use scaleY, so the spacing follows the height ratio on both axes: left 100
		// and top 50 at 0.75 give (75, 37).
		params.leftMargin = (int) (left * scaleY);
		params.topMargin = (int) (top * scaleY);
		return params;
	}

	/** 放在 anchorId 右边，高 h */
	public static RelativeLayout.LayoutParams setHammerWordParams3(int h, int anchorId, float scaleX, float scaleY) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, scale(h, scaleY));
		params.addRule(RelativeLayout.RIGHT_OF, anchorId);
		return params;
	}

	/** 放在 anchorId 右边并垂直居中，左边距 left（可为负，与 anchorId 重叠） */
	public static RelativeLayout.LayoutParams setHammerWordParams4(int w, int h, int left, int anchorId,
			float scaleX, float scaleY) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(scale(w, scaleX), scale(h, scaleY));
		params.addRule(RelativeLayout.RIGHT_OF, anchorId);
		// CENTER_VERTICAL centres against the parent, not the anchor. A negative left pulls the
		// view back over anchorId: -20 at scaleX 1.5 gives -30, so the view starts 30 pixels
		// inside the anchor's right edge.
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.leftMargin = (int) (left * scaleX);
		return params;
	}
}
