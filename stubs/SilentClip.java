// Stand-in for a sound device's clip: it reads the whole stream it is opened with and keeps its
// format and length, and start and stop only change its running state. It plays nothing.
import java.io.IOException;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;

public class SilentClip implements Clip
{
    private AudioFormat format;
    private byte[] data = new byte[0];
    private boolean open;
    private boolean running;

    public void open(AudioInputStream stream) throws IOException
    {
        if(open)
            throw new IllegalStateException("Clip is already open");
        format = stream.getFormat();
        data = stream.readAllBytes();
        open = true;
    }

    public void open(AudioFormat format, byte[] data, int offset, int bufferSize) { throw new IllegalArgumentException("Only streams are read"); }
    public void open() { throw new IllegalStateException("A clip needs data to open"); }

    public void close()
    {
        running = false;
        open = false;
    }

    public boolean isOpen() { return open; }

    /**
     * start leaves the clip running until stop or close, whereas a device clip stops running by
     * itself when playback reaches the end of its data.
     */
    public void start()
    {
        if(open)
            running = true;
    }

    public void stop() { running = false; }
    public boolean isRunning() { return running; }
    public boolean isActive() { return running; }
    public AudioFormat getFormat() { return format; }
    public int getFrameLength() { return open ? data.length / format.getFrameSize() : AudioSystem.NOT_SPECIFIED; }
    public long getMicrosecondLength() { return open ? (long)(getFrameLength() * 1000000L / format.getFrameRate()) : AudioSystem.NOT_SPECIFIED; }
    public int getBufferSize() { return data.length; }
    /**
     * Position stays 0 and setFramePosition is ignored, whereas a device clip's position advances
     * during playback and can be set.
     */
    public void setFramePosition(int frames) { }
    public void setMicrosecondPosition(long microseconds) { }
    public void setLoopPoints(int start, int end) { }
    public void loop(int count) { start(); }
    public void drain() { }
    public void flush() { }
    public int available() { return 0; }
    public int getFramePosition() { return 0; }
    public long getLongFramePosition() { return 0; }
    public long getMicrosecondPosition() { return 0; }
    public float getLevel() { return AudioSystem.NOT_SPECIFIED; }
    public Line.Info getLineInfo() { return new DataLine.Info(Clip.class, format); }
    public Control[] getControls() { return new Control[0]; }
    public boolean isControlSupported(Control.Type control) { return false; }
    public Control getControl(Control.Type control) { throw new IllegalArgumentException("No controls"); }
    public void addLineListener(LineListener listener) { }
    public void removeLineListener(LineListener listener) { }
}
