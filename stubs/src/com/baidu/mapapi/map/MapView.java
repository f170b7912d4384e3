// Stand-in for the Baidu MapView (com.baidu.mapapi.map): no tiles; draws its BaiduMap's lines, markers and
// location layer as plain shapes, in Web-Mercator pixels around the camera target at the camera zoom.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double world, tx, ty;

    public MapView(Context context) { this(context, null); }

    public MapView(Context context, AttributeSet attrs) { super(context, attrs); }

    public BaiduMap getMap() { return map; }

    /** Nothing to resume, pause or release: the stand-in has no renderer. */
    public void onResume() { }

    public void onPause() { }

    public void onDestroy() { }

    private double mx(LatLng p) { return (p.longitude + 180) / 360 * world; }

    private double my(LatLng p) {
        double s = Math.sin(Math.toRadians(p.latitude));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * world;
    }

    private float x(LatLng p) { return (float) (getWidth() / 2.0 + mx(p) - tx); }

    private float y(LatLng p) { return (float) (getHeight() / 2.0 + my(p) - ty); }

    private void drawPoint(Canvas canvas, LatLng p, BitmapDescriptor icon, float alpha, int dotColor) {
        Bitmap b = icon == null ? null : icon.getBitmap(getResources());
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(255);
        if (b == null) {
            paint.setColor(dotColor);
            canvas.drawCircle(x(p), y(p), 8 * getResources().getDisplayMetrics().density, paint);
        } else {
            paint.setAlpha((int) (alpha * 255));
            // Bitmaps are centred on the point. The Baidu SDK anchors a marker at its bottom
            // centre by default.
            canvas.drawBitmap(b, x(p) - b.getWidth() / 2f, y(p) - b.getHeight() / 2f, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFEAEFE4);
        MapStatus s = map.getMapStatus();
        world = 256 * getResources().getDisplayMetrics().density * Math.pow(2, s.zoom);
        LatLng t = s.target != null ? s.target : new LatLng(0, 0);
        tx = mx(t);
        ty = my(t);
        List<Marker> markers = new ArrayList<>();
        // Only Marker and Polyline overlays are drawn here. The Baidu MapView also draws its other
        // overlay kinds, such as circles, polygons and text.
        for (Overlay o : map.overlays) {
            if (o instanceof Marker) markers.add((Marker) o);
            else if (o instanceof Polyline) {
                Polyline l = (Polyline) o;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(l.width);
                paint.setColor(l.color);
                for (int i = 1; i < l.points.size(); i++)
                    canvas.drawLine(x(l.points.get(i - 1)), y(l.points.get(i - 1)), x(l.points.get(i)), y(l.points.get(i)), paint);
            }
        }
        MyLocationData d = map.myLocationData;
        if (map.myLocationEnabled && d != null) {
            LatLng p = new LatLng(d.latitude, d.longitude);
            MyLocationConfiguration c = map.myLocationConfiguration;
            float r = (float) (d.accuracy * world / (40075016.686 * Math.cos(Math.toRadians(d.latitude))));
            if (c != null && r > 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(c.accuracyCircleFillColor);
                canvas.drawCircle(x(p), y(p), r, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2);
                paint.setColor(c.accuracyCircleStrokeColor);
                canvas.drawCircle(x(p), y(p), r, paint);
            }
            drawPoint(canvas, p, c == null ? null : c.customMarker, 1f, 0xFF2F7BEA);
        }
        markers.sort((a, b) -> Integer.compare(a.zIndex, b.zIndex));
        for (Marker m : markers) if (m.position != null) drawPoint(canvas, m.position, m.icon, m.alpha, 0xFFE53935);
    }
}
