package com.renlavex.raz.base;

/**
 * 录音点评服务的虚拟商品（点评购买、点评介绍页面持有）。
 */
public class RecordGoods {
}
