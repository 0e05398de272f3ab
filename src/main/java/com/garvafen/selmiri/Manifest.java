package com.garvafen.selmiri;

public final class Manifest {
	
	public static final class permission {
		public static final String C2D_MESSAGE = "com.garvafen.selmiri.permission.C2D_MESSAGE";
	}
}
