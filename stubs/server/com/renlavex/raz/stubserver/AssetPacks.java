package com.renlavex.raz.stubserver;

final class AssetPacks {
	static RazServer.Reply zip(String name) {
		return RazServer.error(404, "no such pack: " + name);
	}
}
