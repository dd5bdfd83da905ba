package com.renlavex.raz;

/**
 * 自动生成的，只用来进行资源id索引，该类不允许进行更改操作
 * 
 * 
 */
public final class R {
}
