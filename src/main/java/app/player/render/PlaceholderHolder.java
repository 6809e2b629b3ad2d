package app.player.render;

// 空占位类
class PlaceholderHolder {
}
