/*
 * Carries what a share action needs, as either an Article or an Author built by one constructor.
 * The isArticle flag picks which one is created; the other field stays null, so readers must check
 * which one is set. Both nested types are inner classes, so each instance holds its ShareBean and
 * is serialized along with it.
 */
package com.wellelix.vmoiengs.bean;

import java.io.Serializable;

public class ShareBean implements Serializable {

    private static final long serialVersionUID = 7369243980822888975L;

    public Article article;
    public Author author;

    /**
     * For an author share the article arguments are reused: id, title, cover, describe and url
     * become authorId, authorName, authorAvatar, authorDescription and authorUrl, while
     * articleType and articleChannel are dropped.
     */
    public ShareBean(boolean isArticle, int articleType, String articleId, String articleTitle,
                     String articleCover, String articleDescribe, String articleUrl, String articleChannel) {
        if (isArticle) {
            this.article = new Article(articleType, articleId, articleTitle, articleCover, articleDescribe, articleUrl, articleChannel);
        } else {
            this.author = new Author(articleId, articleTitle, articleCover, articleDescribe, articleUrl);
        }
    }

    public class Author implements Serializable {
        public String authorId;
        public String authorName;
        public String authorAvatar;
        public String authorDescription;
        public String authorUrl;

        public Author(String authorId,String authorName,String authorAvatar,String authorDescription,String authorUrl) {
            this.authorId = authorId;
            this.authorName = authorName;
            this.authorAvatar = authorAvatar;
            this.authorDescription = authorDescription;
            this.authorUrl = authorUrl;
        }
    }

    /**
     * Keeps all seven constructor arguments as given, including type and channel.
     */
    public class Article implements Serializable {

        private static final long serialVersionUID = -1760593936427627795L;
        public int articleType;
        public String articleId;
        public String articleTitle;
        public String articleCover;
        public String articleDescribe;
        public String articleUrl;
        public String articleChannel;

        public Article(int articleType,String articleId,String articleTitle,String articleCover,String articleDescribe,String articleUrl, String articleChannel) {
            this.articleType = articleType;
            this.articleId = articleId;
            this.articleTitle = articleTitle;
            this.articleCover = articleCover;
            this.articleDescribe = articleDescribe;
            this.articleUrl = articleUrl;
            this.articleChannel = articleChannel;
        }

    }

}
