package com.renlavex.raz.base;

/**
 * 抛物线 y = a*x*x + b*x + c
 */
public class ParabolaAlgorithm {

	/**
	 * 由三个点 {x, y} 求抛物线的系数
	 * 
	 * @return {a, b, c}
	 */
	public static float[] calculate(float[][] points) {
		float x1 = points[0][0], y1 = points[0][1];
		float x2 = points[1][0], y2 = points[1][1];
		float x3 = points[2][0], y3 = points[2][1];
		float a = ((y1 - y2) * (x2 - x3) - (y2 - y3) * (x1 - x2))
				/ ((x1 * x1 - x2 * x2) * (x2 - x3) - (x2 * x2 - x3 * x3) * (x1 - x2));
		float b = ((y1 - y2) - a * (x1 * x1 - x2 * x2)) / (x1 - x2);
		float c = y1 - a * x1 * x1 - b * x1;
		return new float[] { a, b, c };
	}
}
