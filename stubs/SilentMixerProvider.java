// Stand-in for a sound device, for machines that have none: a Java Sound mixer provider whose one
// mixer hands out SilentClip lines. It plays nothing.
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Control;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

public class SilentMixerProvider extends MixerProvider
{
    static final Mixer.Info INFO = new Mixer.Info("Silent mixer", "stand-in", "Hands out clips that make no sound", "1") {};
    static final Line.Info CLIP_INFO = new Line.Info(Clip.class);
    static final Mixer MIXER = new SilentMixer();

    public Mixer.Info[] getMixerInfo()
    {
        return new Mixer.Info[] {INFO};
    }

    public Mixer getMixer(Mixer.Info info)
    {
        if(info == null || info.equals(INFO))
            return MIXER;
        throw new IllegalArgumentException("Not this provider's mixer: " + info);
    }

    static class SilentMixer implements Mixer
    {
        public Mixer.Info getMixerInfo() { return INFO; }
        public Line.Info[] getSourceLineInfo() { return new Line.Info[] {CLIP_INFO}; }
        public Line.Info[] getTargetLineInfo() { return new Line.Info[0]; }
        public Line.Info[] getSourceLineInfo(Line.Info info) { return isLineSupported(info) ? getSourceLineInfo() : new Line.Info[0]; }
        public Line.Info[] getTargetLineInfo(Line.Info info) { return new Line.Info[0]; }
        public boolean isLineSupported(Line.Info info) { return CLIP_INFO.matches(info); }
        public int getMaxLines(Line.Info info) { return isLineSupported(info) ? AudioSystem.NOT_SPECIFIED : 0; }

        public Line getLine(Line.Info info)
        {
            if(!isLineSupported(info))
                throw new IllegalArgumentException("Only clips are supported, not " + info);
            return new SilentClip();
        }

        /**
         * No source lines are listed even while clips from getLine are open, unlike the Mixer
         * contract, which lists the open source lines.
         */
        public Line[] getSourceLines() { return new Line[0]; }
        public Line[] getTargetLines() { return new Line[0]; }
        public void synchronize(Line[] lines, boolean maintainSync) { throw new IllegalArgumentException("Not supported"); }
        public void unsynchronize(Line[] lines) { }
        public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) { return false; }
        public Line.Info getLineInfo() { return new Line.Info(Mixer.class); }
        public void open() { }
        public void close() { }
        public boolean isOpen() { return true; }
        public Control[] getControls() { return new Control[0]; }
        public boolean isControlSupported(Control.Type control) { return false; }
        public Control getControl(Control.Type control) { throw new IllegalArgumentException("No controls"); }
        /**
         * Listeners are dropped, so no open or close events are sent, unlike Java Sound lines,
         * which notify registered listeners.
         */
        public void addLineListener(LineListener listener) { }
        public void removeLineListener(LineListener listener) { }
    }
}
