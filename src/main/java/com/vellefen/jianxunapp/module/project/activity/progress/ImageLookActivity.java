package com.vellefen.jianxunapp.module.project.activity.progress;

import com.previewlibrary.GPreviewActivity;

/**
 * 进度--影像预览：GPreviewBuilder 打开的全屏看图页面，按传入的图片列表和位置翻页显示
 */
public class ImageLookActivity extends GPreviewActivity {
}
