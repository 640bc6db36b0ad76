/*
 * Prepares, once per JVM, what the tests' Image, Font and RecordStore calls rely on. It builds an
 * emulator context with no window, loads the default device description through Common.initParams
 * with in-memory record storage, and sets a blank MIDlet as the current one. Tests call setUp
 * before touching those classes, and every call after the first returns at once.
 */
package unnamed;

import java.io.InputStream;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Test helper: sets up MicroEmulator's default device without a window, as its Headless start
 * does, so that Image, Font and RecordStore work in a plain JVM. Records are kept in memory.
 */
final class Device {
	/**
	 * Set before the setup work is done, so any later call returns without running it again.
	 */
	private static boolean ready;

	/**
	 * Synchronized so that two callers cannot both get past the ready check.
	 */
	static synchronized void setUp() {
		if (ready) {
			return;
		}
		ready = true;
		EmulatorContext context = new EmulatorContext() {
			private final DisplayComponent displayComponent = new NoUiDisplayComponent();
			private final InputMethod inputMethod = new J2SEInputMethod();
			private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
			private final FontManager fontManager = new J2SEFontManager();

			public DisplayComponent getDisplayComponent() {
				return displayComponent;
			}

			public InputMethod getDeviceInputMethod() {
				return inputMethod;
			}

			public DeviceDisplay getDeviceDisplay() {
				return deviceDisplay;
			}

			public FontManager getDeviceFontManager() {
				return fontManager;
			}

			// Resources are read through Device's class loader, so they come from the test
			// classpath.
			public InputStream getResourceAsStream(String name) {
				return Device.class.getResourceAsStream(name);
			}

			// Requests to open a URL are refused.
			public boolean platformRequest(String url) {
				return false;
			}
		};
		// The "--rms memory" pair selects in-memory records; J2SEDevice is the device class built
		// from the default device XML.
		Vector params = new Vector();
		params.addElement("--rms");
		params.addElement("memory");
		new Common(context).initParams(params, new DeviceEntry("Default device", null,
				"org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
		// Images are looked up beside the current MIDlet's class.
		MIDletBridge.setCurrentMIDlet(new MIDlet() {
			// These lifecycle methods do nothing, because the MIDlet is only there to be current.
			protected void startApp() {
			}

			protected void pauseApp() {
			}

			protected void destroyApp(boolean unconditional) {
			}
		});
	}
}
