package unnamed;

final class Snippet {
    final String title;
    final String body;

    Snippet(String title, String body) {
        this.title = title;
        this.body = body;
    }
}
