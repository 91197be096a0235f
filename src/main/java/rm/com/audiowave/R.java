package rm.com.audiowave;

public final class R {
	private R() {}

	public static final class attr {
		private attr() {}

		public static final int animateExpansion = 2130968637;

		public static final int chunkHeight = 2130968818;

		public static final int chunkRadius = 2130968819;

		public static final int chunkSpacing = 2130968820;

		public static final int chunkWidth = 2130968821;

		public static final int minChunkHeight = 2130969265;

		public static final int progress = 2130969350;

		public static final int touchable = 2130969626;

		public static final int waveColor = 2130969652;
	}

	public static final class styleable {
		private styleable() {}

		public static final int[] AudioWaveView = { 2130968637, 2130968818, 2130968819, 2130968820, 2130968821, 2130969265, 2130969350, 2130969626, 2130969652 };

		public static final int AudioWaveView_animateExpansion = 0;

		public static final int AudioWaveView_chunkHeight = 1;

		public static final int AudioWaveView_chunkRadius = 2;

		public static final int AudioWaveView_chunkSpacing = 3;

		public static final int AudioWaveView_chunkWidth = 4;

		public static final int AudioWaveView_minChunkHeight = 5;

		public static final int AudioWaveView_progress = 6;

		public static final int AudioWaveView_touchable = 7;

		public static final int AudioWaveView_waveColor = 8;
	}
}
