package render;

/** One formula to render: the picture's size and background, the LaTeX, its CSS, and inline or display. */
public final class RenderRequest {
    public final int width;
    public final int height;
    public final String backgroundColor;
    public final String latex;
    public final String cssText;
    public final boolean inline;

    public RenderRequest(int width, int height, String backgroundColor, String latex, String cssText, boolean inline) {
        this.width = width;
        this.height = height;
        this.backgroundColor = backgroundColor;
        this.latex = latex;
        this.cssText = cssText;
        this.inline = inline;
    }
}
