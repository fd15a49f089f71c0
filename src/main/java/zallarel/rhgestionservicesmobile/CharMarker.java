/*
 * Draws a map marker bitmap with one character painted over its centre, first in black and then in
 * white, so the letter reads as a shadowed label. The constructor builds both paints at text size
 * 80 and measures the character once. On each redraw, draw projects the marker's latitude and
 * longitude to pixels for the current zoom. It then turns them into canvas coordinates relative to
 * the view's top-left point and places the bitmap centred on that spot, plus its offsets. Both
 * character copies are drawn only when that rectangle overlaps the canvas. Every accessor and
 * mutator is overridden only to be synchronized, so each one shares the instance lock with draw.
 */
package zallarel.rhgestionservicesmobile;

import org.mapsforge.core.graphics.Align;
import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.graphics.Canvas;
import org.mapsforge.core.graphics.Color;
import org.mapsforge.core.graphics.Paint;
import org.mapsforge.core.graphics.Style;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.core.model.Rectangle;
import org.mapsforge.core.util.MercatorProjection;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.layer.overlay.Marker;

public class CharMarker extends Marker {


    /**
     * The single character drawn over the bitmap; it is set only in the constructor.
     */
    private char text;
    /**
     * Black paint, used for the shadow copy of the character.
     */
    private Paint androidPaint;
    /**
     * White paint, used for the front copy of the character.
     */
    private Paint androidPaint2;
    /**
     * Measured size of the character, anchored at 0,0, so its centre is half the text width and
     * half the text height.
     */
    private Rectangle textRectangle;


    public CharMarker(char _text, LatLong _latLong, Bitmap _bitmap, int _horizontalOffset, int _verticalOffset) {
        super(_latLong, _bitmap, _horizontalOffset, _verticalOffset);

        this.text = _text;
        this.androidPaint = AndroidGraphicFactory.INSTANCE.createPaint();
        this.androidPaint.setTextAlign(Align.LEFT);
        this.androidPaint.setStyle(Style.FILL);
        this.androidPaint.setColor(Color.BLACK);
        this.androidPaint.setTextSize(80);

        this.androidPaint2 = AndroidGraphicFactory.INSTANCE.createPaint();
        this.androidPaint2.setTextAlign(Align.LEFT);
        this.androidPaint2.setStyle(Style.FILL);
        this.androidPaint2.setColor(Color.WHITE);
        this.androidPaint2.setTextSize(80);

        // The text size is fixed, so measuring once here stays valid for every draw; a glyph 40
        // wide and 60 high gives a centre of 20,30.
        this.textRectangle = new Rectangle(0, 0, androidPaint.getTextWidth(String.valueOf(text)), androidPaint.getTextHeight(String.valueOf(text)));
    }

    /**
     * Delegates unchanged; the override exists only to take the instance lock.
     */
    @Override
    public synchronized boolean contains(Point center, Point point) {
        return super.contains(center, point);

    }

    @Override
    public synchronized void draw(BoundingBox boundingBox, byte zoomLevel, Canvas canvas, Point topLeftPoint) {

        // A marker with no position or no bitmap is skipped silently.
        if (getLatLong() == null || getBitmap() == null) {
            return;
        }

        // The world size in pixels grows with zoom; with mapsforge's tile size shifted by zoom,
        // 256-pixel tiles at zoom 2 give 1024.
        long mapSize = MercatorProjection.getMapSize(zoomLevel, this.displayModel.getTileSize());
        double pixelX = MercatorProjection.longitudeToPixelX(getLatLong().longitude, mapSize);
        double pixelY = MercatorProjection.latitudeToPixelY(getLatLong().latitude, mapSize);

        int halfBitmapWidth = getBitmap().getWidth() / 2;
        int halfBitmapHeight = getBitmap().getHeight() / 2;

        // Subtracting topLeftPoint turns world pixels into canvas pixels; for example, pixelX
        // 1000, top-left x 800, a bitmap 40 wide and no offset give left 180 and right 220.
        int left = (int) (pixelX - topLeftPoint.x - halfBitmapWidth + getHorizontalOffset());
        int top = (int) (pixelY - topLeftPoint.y - halfBitmapHeight + getVerticalOffset());
        int right = left + getBitmap().getWidth();
        int bottom = top + getBitmap().getHeight();

        Rectangle bitmapRectangle = new Rectangle(left, top, right, bottom);

        Rectangle canvasRectangle = new Rectangle(0, 0, canvas.getWidth(), canvas.getHeight());
        // Markers wholly off the canvas are not drawn at all.
        if (canvasRectangle.intersects(bitmapRectangle)) {
            canvas.drawBitmap(getBitmap(), left, top);

            // Subtracting the text rectangle's centre from the bitmap's centre gives the start
            // point that would centre the measured text box over the bitmap.
            int x = (int) (bitmapRectangle.getCenterX() - this.textRectangle.getCenterX());
            int y = (int) (bitmapRectangle.getCenterY() - this.textRectangle.getCenterY());
            // black shadow first, then the white character slightly offset on top
            canvas.drawText(String.valueOf(text), x + 5, y - 5 - getVerticalOffset(), androidPaint);
            // Both copies subtract the vertical offset again on top of its use in top; the white
            // copy lands 5 pixels left of and 5 pixels above the black one.
            canvas.drawText(String.valueOf(text), x + 0, y - 10 - getVerticalOffset(), androidPaint2);
        }
    }

    private void drawTextCenter(Canvas canvas, Paint paint, String text, Rectangle r) {
        int cHeight = (int) r.getHeight();
        int cWidth = (int) r.getWidth();
        paint.setTextAlign(Align.LEFT);
        Rectangle r1 = new Rectangle(0, 0, paint.getTextWidth(text), paint.getTextHeight(text));
        double x = cWidth / 2f - r1.getWidth() / 2 - r1.left;
        double y = cHeight / 2f + r1.getHeight() / 2 - r1.bottom;
        canvas.drawText(text, (int) x, (int) y, paint);
    }

    /**
     * Because draw calls this several times while already holding the same reentrant lock, the
     * bitmap cannot change between those calls.
     */
    @Override
    public synchronized Bitmap getBitmap() {
        return super.getBitmap();
    }

    @Override
    public synchronized int getHorizontalOffset() {
        return super.getHorizontalOffset();
    }

    @Override
    public synchronized LatLong getLatLong() {
        return super.getLatLong();
    }

    @Override
    public synchronized LatLong getPosition() {
        return super.getPosition();
    }

    @Override
    public synchronized int getVerticalOffset() {
        return super.getVerticalOffset();
    }

    @Override
    public synchronized void onDestroy() {
        super.onDestroy();
    }

    /**
     * Waits for any draw in progress, so a new bitmap never appears partway through one drawing
     * pass.
     */
    @Override
    public synchronized void setBitmap(Bitmap bitmap) {
        super.setBitmap(bitmap);

    }

    @Override
    public synchronized void setHorizontalOffset(int horizontalOffset) {
        super.setHorizontalOffset(horizontalOffset);

    }

    @Override
    public synchronized void setLatLong(LatLong latLong) {
        super.setLatLong(latLong);

    }

    @Override
    public synchronized void setVerticalOffset(int verticalOffset) {
        super.setVerticalOffset(verticalOffset);

    }


}
