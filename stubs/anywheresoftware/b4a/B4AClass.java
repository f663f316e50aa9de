// Stand-in for the B4A runtime's B4AClass: base of the generated classes (pages, records, libraries).
package anywheresoftware.b4a;

public interface B4AClass {
	boolean IsInitialized();

	BA getActivityBA();

	public abstract static class ImplB4AClass implements B4AClass {
		public BA ba;

		public boolean IsInitialized() {
			return ba != null;
		}

		public BA getActivityBA() {
			return ba == null ? null : ba.getActivityBA();
		}

		/** Called by name through JavaObject.RunMethod("getBA"). */
		public BA getBA() {
			return ba;
		}
	}
}
