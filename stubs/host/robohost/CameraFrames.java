package robohost;

import static android.hardware.camera2.CameraCharacteristics.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.Image;
import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.lifecycle.ProcessCameraProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.concurrent.Future;

/**
 * Host stand-in, for runs under Robolectric only: the camera. The device gets a back camera ("0")
 * and a front one ("1"), CameraX is set up before the camera screen opens, and frames of a plain
 * generated scene (YUV_420_888, landscape as a sensor gives them: red on the left half, blue on the
 * right, with padded rows and interleaved chroma) go straight to the screen's analyzer.
 */
public class CameraFrames {

    /** Adds the two cameras, then completes CameraX's provider future, which needs the main looper. */
    public static void initCameraX() throws Exception {
        for (int id = 0; id < 2; id++) {
            CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
            ShadowCameraCharacteristics shadow = shadowOf(characteristics);
            shadow.set(LENS_FACING, id == 0 ? LENS_FACING_BACK : LENS_FACING_FRONT);
            shadow.set(INFO_SUPPORTED_HARDWARE_LEVEL, INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
            shadow.set(REQUEST_AVAILABLE_CAPABILITIES, new int[]{REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
            shadow.set(SENSOR_ORIENTATION, 90);
            shadow.set(SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 640, 480));
            StreamConfigurationMapBuilder map = StreamConfigurationMapBuilder.newBuilder();
            for (int format = 0x21; format <= 0x23; format++) { // JPEG, PRIVATE, YUV_420_888
                map.addOutputSize(format, new Size(640, 480)).addOutputSize(format, new Size(320, 240));
            }
            shadow.set(SCALER_STREAM_CONFIGURATION_MAP, map.build());
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class)).addCamera("" + id, characteristics);
        }
        Future<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 200 && !future.isDone(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        future.get();
    }

    public static void deliver(ImageAnalysis.Analyzer analyzer, int width, int height) {
        Image image = scene(width, height);
        // Every ImageProxy call other than getImage answers null here. Unlike a CameraX
        // ImageProxy, close() releases nothing, and any method returning a primitive, such as
        // getWidth, throws NullPointerException through java.lang.reflect.Proxy.
        analyzer.analyze((ImageProxy) Proxy.newProxyInstance(ImageProxy.class.getClassLoader(), new Class<?>[]{ImageProxy.class},
                (proxy, method, args) -> method.getName().equals("getImage") ? image : null));
    }

    public static Image scene(int width, int height) {
        int rowStride = width + 16;
        ByteBuffer y = ByteBuffer.allocateDirect(rowStride * height);
        ByteBuffer uv = ByteBuffer.allocateDirect(rowStride * height / 2);
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                y.put(row * rowStride + col, (byte) (col < width / 2 ? 82 : 41));
                if (row % 2 == 0 && col % 2 == 0) {
                    int at = row / 2 * rowStride + col;
                    uv.put(at, (byte) (col < width / 2 ? 90 : 240));
                    uv.put(at + 1, (byte) (col < width / 2 ? 240 : 110));
                }
            }
        }
        Image.Plane[] planes = {plane(y, rowStride, 1), plane(uv, rowStride, 2), plane(slice(uv, 1), rowStride, 2)};
        return new Image() {
            public int getFormat() {
                return ImageFormat.YUV_420_888;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            public long getTimestamp() {
                return 0;
            }

            public int getTransform() {
                return 0;
            }

            public int getScalingMode() {
                return 0;
            }

            public Image.Plane[] getPlanes() {
                return planes;
            }

            // Closing frees nothing and the planes stay readable afterwards, unlike
            // android.media.Image, whose planes cannot be used after close.
            public void close() {
            }
        };
    }

    private static ByteBuffer slice(ByteBuffer buffer, int offset) {
        ByteBuffer copy = buffer.duplicate();
        copy.position(offset);
        return copy.slice();
    }

    private static Image.Plane plane(ByteBuffer buffer, int rowStride, int pixelStride) {
        return new Image.Plane() {
            public int getRowStride() {
                return rowStride;
            }

            public int getPixelStride() {
                return pixelStride;
            }

            public ByteBuffer getBuffer() {
                return buffer;
            }
        };
    }
}
