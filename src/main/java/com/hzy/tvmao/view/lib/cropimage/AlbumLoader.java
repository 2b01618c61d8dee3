/*
 * Builds the album list for an image picker from the device's external image store. getAlbums runs
 * the query once and caches the result in the public albums field, and later calls return that
 * same list. queryAlbums walks the cursor once and adds each image to a combined recent album and
 * to the album for its bucket. It then sorts and arranges them: the recent album first, then the
 * camera album if one was found, then every other bucket ordered by its newest photo.
 */
package com.hzy.tvmao.view.lib.cropimage;

import android.database.Cursor;
import android.provider.MediaStore;

import com.hzy.tvmao.TmApp;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumLoader {

    /**
     * Reordering these entries would break queryAlbums, which reads the id, bucket id, bucket name
     * and modified date by positions 3 to 6 rather than by column name.
     */
    private static final String[] PROJECTION = new String[]{
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.LONGITUDE,
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED
    };

    public List<Album> albums;

    public List<Album> getAlbums() {
        if (this.albums == null) {
            this.albums = queryAlbums();
        }
        return this.albums;
    }

    // 获取相册
    private List<Album> queryAlbums() {
        final List<Album> sortAlbums = new ArrayList<Album>();
        final Cursor cursor = MediaStore.Images.Media.query(TmApp.getInstance().getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION);
        final Map<String, Album> map = new HashMap<String, Album>();

        // "-1" marks that no camera bucket was found. If several bucket names match, the bucket of
        // the last matching row wins.
        String cameraBucketId = "-1";
        Album latelyAlbum = null;
        try {
        while (cursor.moveToNext()) {

            String path = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA));
            // 列序号对应 PROJECTION 中的位置
            String imageid = cursor.getString(3);
            String bucketId = cursor.getString(4);
            String bucketName = cursor.getString(5);
            String date_modified = cursor.getString(6);

            // A null bucket name is never taken as the camera bucket.
            if (bucketName != null && (bucketName.contains("Camera") || bucketName.contains(TmApp.getInstance().getResources().getString(R.string.text_photoutil_mycamera)))) {
                cameraBucketId = bucketId;
            }


            // The first row creates the recent album. Every row from any bucket is added to it, so
            // it holds all images until it is trimmed below.
            if (latelyAlbum == null) {
                latelyAlbum = new Album();

                latelyAlbum.setName(TmApp.getInstance().getResources().getString(R.string.text_photoutil_lately_photo));

                latelyAlbum.setCount("1");
                latelyAlbum.getPhotos().add(
                        new PhotoItem(Integer.valueOf(imageid), path, Long.parseLong(date_modified)));
                latelyAlbum.setId(Integer.parseInt(imageid));
                latelyAlbum.setCoverPath(path);
            } else {
                latelyAlbum.setCount(String.valueOf(Integer.parseInt(latelyAlbum.getCount()) + 1));
                latelyAlbum.getPhotos().add(
                        new PhotoItem(Integer.valueOf(imageid), path, Long.parseLong(date_modified)));

            }


            // Buckets are grouped by id in the map. The cover path set here is provisional,
            // because it is replaced by the newest photo after sorting.
            if (!map.containsKey(bucketId)) {
                Album item = new Album();
                item.setName(bucketName);
                item.setId(Integer.parseInt(imageid));
                item.setCount("1");
                item.getPhotos().add(new PhotoItem(Integer.valueOf(imageid), path, Long.parseLong(date_modified)));

                item.setBucketId(bucketId);
                map.put(bucketId, item);

                //封面图片
                item.setCoverPath(path);
            } else {
                //同一个相册
                Album item = map.get(bucketId);

                item.setCount(String.valueOf(Integer.parseInt(item.getCount()) + 1));
                item.getPhotos().add(new PhotoItem(Integer.valueOf(imageid), path, Long.parseLong(date_modified)));
                item.setCoverPath(path);
            }
        }

        } finally {
            cursor.close();
        }
        // 没有图片
        if (latelyAlbum == null) {
            // An empty cursor leaves latelyAlbum null, so an empty list is returned and no sort or
            // get(0) is reached.
            return sortAlbums;
        }
        //按时间降序
        Collections.sort(latelyAlbum.getPhotos(), new ImageTimeComparator());
        // Example: with 45 images, the newest 30 after the descending sort are copied into a new
        // list, because subList is only a view of the old one. The count then becomes "30".
        if (latelyAlbum.getPhotos().size() > 30) {
            List<PhotoItem> lately30Photos = new ArrayList<PhotoItem>();
            lately30Photos.addAll(latelyAlbum.getPhotos().subList(0, 30));
            latelyAlbum.setPhotos(lately30Photos);
            latelyAlbum.setId(latelyAlbum.getPhotos().get(0).getId());
            latelyAlbum.setCoverPath(latelyAlbum.getPhotos().get(0).getPath());
            latelyAlbum.setCount(String.valueOf(latelyAlbum.getPhotos().size()));

            sortAlbums.add(latelyAlbum);
        } else {
            // With 30 or fewer images all of them are kept. The id, cover and count still come
            // from the sorted list, so the cover is the newest photo.
            latelyAlbum.setId(latelyAlbum.getPhotos().get(0).getId());
            latelyAlbum.setCoverPath(latelyAlbum.getPhotos().get(0).getPath());
            latelyAlbum.setCount(String.valueOf(latelyAlbum.getPhotos().size()));
            sortAlbums.add(latelyAlbum);
        }

        // The camera album is placed second and removed from the map so that the loop below does
        // not add it again.
        if (!cameraBucketId.equals("-1")) {
            Album cameraAlbum = map.get(cameraBucketId);
            //相机
            //按时间降序
            Collections.sort(cameraAlbum.getPhotos(), new CameraImageComparator());
            cameraAlbum.setId(cameraAlbum.getPhotos().get(0).getId());
            cameraAlbum.setCoverPath(cameraAlbum.getPhotos().get(0).getPath());
            cameraAlbum.setDate(cameraAlbum.getPhotos().get(0).getDate());
            sortAlbums.add(cameraAlbum);

            map.remove(cameraBucketId);
        }
        List<Album> otherAlbum = new ArrayList<Album>();
        for (String key : map.keySet()) {
            Album value = map.get(key);
            //按时间降序
            Collections.sort(value.getPhotos(), new BucketImageComparator());
            value.setId(value.getPhotos().get(0).getId());
            value.setCoverPath(value.getPhotos().get(0).getPath());
            // Each album's date is the date of its newest photo, and AlbumTimeComparator uses it
            // to order these albums newest first.
            value.setDate(value.getPhotos().get(0).getDate());
            otherAlbum.add(value);
        }
        //其他相册按时间降序
        Collections.sort(otherAlbum, new AlbumTimeComparator());

        sortAlbums.addAll(otherAlbum);
        return sortAlbums;
    }
}
