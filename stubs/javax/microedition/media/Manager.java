// Stand-in for the iDEN phone's media locator (javax.microedition.media.Manager.createPlayer(String)),
// which MicroEmulator 2.0.4 leaves unimplemented: "file:/" + a resource path opens that resource and
// hands it to MicroEmulator's own players. It stands before MicroEmulator's jar on the class path.
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Line;
import javax.sound.sampled.SourceDataLine;

public final class Manager {
	public static Player createPlayer(String locator) throws IOException, MediaException {
		String name = locator.substring("file:/".length());
		if (!AudioSystem.isLineSupported(new Line.Info(SourceDataLine.class)))
			throw new MediaException("no audio line for " + name);
		InputStream in = Manager.class.getResourceAsStream(name);
		if (in == null)
			throw new MediaException(name + " not found");
		try {
			if (name.endsWith(".mid")) {
				MidiAudioPlayer player = new MidiAudioPlayer();
				if (player.open(in, "audio/midi"))
					return player;
			} else {
				SampledAudioPlayer player = new SampledAudioPlayer();
				if (player.open(in, "audio/x-wav"))
					return player;
			}
		} catch (IllegalArgumentException e) {
			// no audio line for this format
		}
		throw new MediaException("no player opens " + name);
	}
}
