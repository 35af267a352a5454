// Stand-in for PhotoView: short-name tap listener of the photo attacher (a() = the image was tapped).
package a.a.a.a;

public interface g {
    void a();
}
