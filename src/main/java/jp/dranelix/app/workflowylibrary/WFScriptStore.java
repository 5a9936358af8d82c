/*
 * Keeps a set of named JavaScript snippets, built in as a default table, and stores them in the
 * app's default SharedPreferences as one Gson-encoded JSON map plus an integer version. When an
 * instance is built, it compares the stored version with the built-in one. From that it either
 * uses the defaults (saving them when the stored set is older or absent) or loads the stored set,
 * and it then answers lookups from that in-memory map. The static helpers read straight from
 * preferences and write defaults only when no version is stored. Imports replace the whole stored
 * map with a JSON object that carries its own "version" entry, and a lookup of an unknown name is
 * reported and answered with an empty string.
 */
package jp.dranelix.app.workflowylibrary;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.deploygate.sdk.DeployGate;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import jp.dranelix.app.naplib.AppLog;
import jp.dranelix.app.naplib.CrashLogger;

/**
 * Instance state lives in the fields scripts and version, which loadOrMigrate fills. The static
 * members work on a SharedPreferences that is passed in or obtained from a Context, so they never
 * see an instance's in-memory map, only what has been saved.
 */
public class WFScriptStore {
    /**
     * Built-in table where each row is {name, value}, copied into a map by buildDefaultScripts.
     * The first two rows hold URLs rather than scripts but are stored and looked up the same way.
     * Several values, including most whose names end in Base, are function expressions with no
     * call in the text, so they do nothing until arguments are added. For example,
     * getTitleURLScript takes a mode: 0 returns the item URL, 1 the title, 2 the title in brackets
     * followed by the URL in parentheses, 3 the URL then the title, and any other value gives "".
     */
    private static final String[][] defaultScripts = {
            {"ServerUrl","https://scripts.example/app/android/WFScript2/"},
            {"ServerUrlBeta","https://scripts.example/test/WFScript2/android/"},

            //基本
            {"CursorMoveRightScript","document.getSelection().modify(\"move\",\"right\",\"character\")"},
            {"CursorMoveLeftScript","document.getSelection().modify(\"move\",\"left\",\"character\")"},
            {"CursorMoveTopicTailScript","NAP_LIB.moveCursorToEnd();"},
            {"CursorMoveTopicHeadScript","NAP_LIB.moveCursorToBeginning();"},
            {"CursorMoveUpperTopicScript","NAP_LIB.cursorMoveUpperTopic();"},
            {"CursorMoveUnderTopicScript","NAP_LIB.cursorMoveUnderTopic();"},

            {"CursorSelectRightScript","document.getSelection().modify(\"extend\",\"right\",\"character\")"},
            {"CursorSelectLeftScript","document.getSelection().modify(\"extend\",\"left\",\"character\")"},
            {"IndentScript","NAP_LIB.indent();"},
            {"OutdentScript","NAP_LIB.outdent();" },
            {"TopicUpScript","NAP_LIB.moveTopicUp();"},
            {"TopicDownScript","NAP_LIB.moveTopicDown();"},
            {"DeleteScript","WF.deleteItem(WF.focusedItem());"},
            {"DuplicateScript","WF.duplicateItem(WF.focusedItem());"},
            {"AppendChildTopicScript","!function(){var e=WF.focusedItem(),t=e.applyLocalCreateChild(e.getChildren().length);WF.expandItem(e),WF.editItemName(t)}();"},
            {"AppendBlankTopicScript","!function(){var e=WF.focusedItem(),t=e.getPriority(),r=e.getParent();WF.createItem(r,t+1)}();"},
            {"AppendEldestChildTopicScript","!function(){var e=WF.currentItem();e.getChildren(),WF.createItem(e,0)}();"},
            {"AppendYoungestChildTopicScript","!function(){var e=WF.currentItem(),t=e.getChildren();WF.createItem(e,t.length)}();"},
            {"UndoScript","WF.undo();"},
            {"RedoScript","WF.redo();"},
            {"CompleteScript","WF.completeItem(WF.focusedItem());"},

            {"ToggleCompletedVisibilityScript","WF.toggleCompletedVisible();"},
            {"NoteScript","NAP_LIB.toggleEditNameNote();"},
            {"TopicCollapseScript","WF.collapseItem(WF.focusedItem());"},
            {"TopicExpandScript","WF.expandItem(WF.focusedItem());"},
            {"TopicExpandOrCollapseAllToggleScript","NAP_LIB.toggleExpandCollapse(NAP_LIB.getCurrentlyFocusedContent());"},
            {"ZoomTopicExpandScript","NAP_LIB.expandCurrentItem();"},
            {"ZoomTopicCollapseScript","NAP_LIB.collapseCurrentItem();"},
            {"CollapseAllScript","NAP_LIB.collapseAll();"},
            {"CollapseAllScript2","NAP_LIB.collapseAll(null,true);"},
            {"ExpandOrCollapseAllToggleScript","NAP_LIB.toggleExpandCollapseAll();"},
            {"ExpandAllScript","NAP_LIB.expandAll();"},
            {"ExpandAllScript2","NAP_LIB.expandAll(null,true);"},
            {"ZoomInScript","WF.zoomIn(WF.focusedItem());"},
            {"ZoomOutScript","WF.zoomOut();"},
            {"StickySearchScriptBase","!function(e){var i=e,t=WF.currentItem(),r=WF.currentSearchQuery(),l=i?t.getPreviousPotentiallyVisibleSibling(!0):t.getNextPotentiallyVisibleSibling(!0);l&&(WF.zoomTo(l),r&&WF.search(r))}"},
            {"ReSearchScript","!(function(){var q=WF.currentSearchQuery();WF.search(q);})()"},
            {"SearchBoxFocusScript","if(NAP_LIB.shouldShowNewMobileDesign()){$(':focus').blur();$(\"img[src$='icon-search.svg']\").click(); }else{$(window).scrollTop($(\"#searchBox\").focus());}"},
            {"FocusFirstProjectScript","$('.page.active .project:visible:not(.parent, .mainTreeRoot):first').find('.content').setCaret(-1);"},
            {"FocusLastProjectScript","$('.page.active .project:visible:not(.parent, .mainTreeRoot):last').find('.content').setCaret(-1);"},

            {"HideEditHeaderScript","var a = document.createElement(\"link\");a.rel = \"stylesheet\";a.type = \"text/css\";document.getElementsByTagName(\"head\")[0].appendChild(a);testStyles = a;testStyles.href = \"data:text/css,#controls{display: none;}\";"},
            {"SaveStartScript","setTimeout(WF.save,100);"},

            //子孫可否をチェックする
            {"canCreateChildTopicScriptBase","(function canCreateChildTopic(e){void 0===e&&(e=!1);var t=e&&\"#\"!=e?getAllProjectTreesHelper().getMatchingKnownProjectIdForTruncatedProjectId(e):\"None\";return WF.getItemById(t).canCreateChild()})"},

            //現在のトピック情報
            {"TopicInfoScript","!function(){var e=WF.focusedItem();if(e){var l=e.getCompletedDate(),a=e.getLastModifiedByUserId(),o=e.getLastModifiedDate(),t=null;null!==l&&(t=\"Completed: \"+l);var r=null;null!==l&&l.getTime()===o.getTime()||(r=\"Last changed: \"+o);var s=localstorage_helper.read(\"userstorage.user_id\");a!=s&&(null===t?r+=\" (by collaborator)\":null===r?t+=\" (by collaborator)\":l>o?t+=\" (by collaborator)\":r+=\" (by collaborator)\");var n=\"\";n=null===l?r:null===r?t:t+\", \\n\"+r,webkit.messageHandlers.Toast2.postMessage(n)}}();"},

            //選択テキストを取得
            {"isSelectedTextScript","document.getSelection().toString();"},

            //選択範囲への文字入力用
            {"Insert1LineScriptBase","!function(e){var t=window.getSelection();if(NAP_LIB.isSearchBox()){var a=null;NAP_LIB.shouldShowNewMobileDesign()?((a=t.getRangeAt(0).startContainer.querySelectorAll(\"input\"))[0].value+=e,WF.search(a[0].value)):((a=document.getElementsByName(\"searchBox\"))[0].value+=e,$(\"#searchBox\").blur(),a[0].focus())}else{range=t.getRangeAt(0),range.deleteContents();var n=document.createTextNode(e);range.insertNode(n),range.setStartAfter(n),range.setEndAfter(n),t.removeAllRanges(),t.addRange(range)}}"},

            //ズーム中の項目の先頭または末尾にペースト
            {"PastePositionFunctionBaseScript","function paste(e,t,r){function n(e){var t=/^\\s+/.exec(e);return t=t?t[0].length:0}function s(e,t){var r=t.getAttribute(\"text\"),n=t.getAttribute(\"_note\");r&&WF.setItemName(e,r),n&&WF.setItemNote(e,n);var l=t.children;if(l)for(var a=l.length-1;a>=0;a--){var i=e.applyLocalCreateChild(0);e.isExpanded&&WF.expandItem(e),s(i,l[a])}}function l(e,t){for(var r=$.parseXML(t).querySelectorAll(\"body>outline\"),n=r.length,l=e,a=0;a<n;)l.getName()&&(l=WF.createItem(l.getParent(),1+l.getPriority())),s(l,r[a]),a++;NAP_LIB.moveCursorToEnd()}function a(e,t){for(var r=t.split(\"\\n\"),s=[],l=0;l<r.length;l++)$.trim(r[l]).length>0&&s.push(r[l]);for(var a=n((r=s)[0]),i=[],o=e,m=r.length,p=0;p<m;p++)if(WF.setItemName(o,r[p].trim()),p+1<m){var u=n(r[p+1]);if(u>a)o=(c=o).applyLocalCreateChild(0),c.isExpanded&&WF.expandItem(c),i.push(a),a=u;else if(u<a){var c=o.getParent(),g=i.pop();if(void 0===g)o=WF.createItem(o.getParent(),1+o.getPriority());else{for(;g&&g>u;)c=c.getParent(),g=i.pop();o=WF.createItem(c.getParent(),c.getPriority()+1),a=u}}else o=WF.createItem(o.getParent(),1+o.getPriority())}}function i(e,t){var r=t.split(\"\\n\");r.length>0&&(r[0],WF.setItemName(e,r[0]))}function o(e){if(!0===e)return WF.createItem(WF.currentItem(),0);if(!1===e){var t=WF.currentItem(),r=t.getChildren();return WF.createItem(t,r.length)}return null}WF.editGroup(function(){var n=o(r);null!=n?t&&1===t.split(\"\\n\").length?i(n,t):e&&t?null!==e.match(/^\\s*(<\\?\\s*xml[^?]*\\?>)?\\s*<\\s*opml[\\s\\S]*<\\/\\s*opml\\s*>\\s*$/i)?e.match(/<outline.*?_note=\".*?/gi)?l(n,e):null!==t.match(/^\\s*(<\\?\\s*xml[^?]*\\?>)?\\s*<\\s*opml[\\s\\S]*<\\/\\s*opml\\s*>\\s*$/i)?l(n,e):a(n,t):null!==t.match(/^\\s*(<\\?\\s*xml[^?]*\\?>)?\\s*<\\s*opml[\\s\\S]*<\\/\\s*opml\\s*>\\s*$/i)?l(n,t):a(n,t):e?null!==e.match(/^\\s*(<\\?\\s*xml[^?]*\\?>)?\\s*<\\s*opml[\\s\\S]*<\\/\\s*opml\\s*>\\s*$/i)?l(n,e):a(n,e):t&&(null!==t.match(/^\\s*(<\\?\\s*xml[^?]*\\?>)?\\s*<\\s*opml[\\s\\S]*<\\/\\s*opml\\s*>\\s*$/i)?l(n,t):a(n,t)):console.error(\"KOKO!\")})}"},

            //カーソル下にペースト テキストやOPMLをトピックのそれぞれのテキストフィールドに流し込む。
            {"PasteFunctionBaseScript","function paste(e,t){function n(e){var t=e.replace(/\\n/g,\" \"),n=window.getSelection().getRangeAt(0).startContainer.querySelectorAll(\"input\")[0],s=n.selectionStart,r=(n.selectionEnd,n.value),a=r.length,i=r.substr(0,s)+t+r.substr(pos_l,a);WF.search(i)}function s(e){if(NAP_LIB.isSearchBox())n(e);else{var t=window.getSelection(),s=t.getRangeAt(0);s.deleteContents();var r=document.createTextNode(e);s.insertNode(r),s.setStartAfter(r),s.setEndAfter(r),t.removeAllRanges(),t.addRange(s)}}function r(e){var t;return(t=e.match(/<b>((?!.*<\\/b>).*|.*<\\/b>)/gi))&&(t[t.length-1].match(/<\\/b>$/)||(e+=\"</b>\")),(t=e.match(/<u>((?!.*<\\/u>).*|.*<\\/u>)/gi))&&(t[t.length-1].match(/<\\/u>$/)||(e+=\"</u>\")),(t=e.match(/<i>((?!.*<\\/i>).*|.*<\\/i>)/gi))&&(t[t.length-1].match(/<\\/i>$/)||(e+=\"</i>\")),(t=e.match(/^.*?(?!(<b>)).*?(<\\/b>)/gi))&&(e=\"<b>\"+e),(t=e.match(/^.*?(?!(<u>)).*?(<\\/u>)/gi))&&(e=\"<u>\"+e),(t=e.match(/^.*?(?!(<i>)).*?(<\\/i>)/gi))&&(e=\"<i>\"+e),e}function a(e){var t=/^\\s+/.exec(e);return t=t?t[0].length:0}function i(e,t){var n=t.getAttribute(\"text\"),s=t.getAttribute(\"_note\");n&&WF.setItemName(e,n),s&&WF.setItemNote(e,s);var r=t.children;if(r)for(var a=r.length-1;a>=0;a--){var l=e.applyLocalCreateChild(0);e.isExpanded&&WF.expandItem(e),i(l,r[a])}}function l(e){WF.editGroup(function(){for(var t=$.parseXML(e).querySelectorAll(\"body>outline\"),n=t.length,s=WF.focusedItem(),r=0;r<n;)s.getName()&&(s=WF.createItem(s.getParent(),1+s.getPriority())),i(s,t[r]),r++}),NAP_LIB.moveCursorToEnd()}function o(e){var t=e.split(\"\\n\");WF.editGroup(function(){for(var e=[],n=0;n<t.length;n++)$.trim(t[n]).length>0&&e.push(t[n]);var s=a((t=e)[0]),i=[],l=NAP_LIB.getCurrentlyFocusedContent(),o=l.getCaret(),u=l.getContentText(),m=NAP_LIB.getCaretInHTML(u,o),c=WF.focusedItem().getName(),g=c.substr(0,m.start),h=c.substr(m.end,d);t[0]=r(g)+t[0].trim(),h&&t.push(r(h));for(var p=WF.focusedItem(),d=t.length,f=0;f<d;f++)if(WF.setItemName(p,t[f].trim()),f+1<d){var v=a(t[f+1]);if(v>s)p=(I=p).applyLocalCreateChild(0),I.isExpanded&&WF.expandItem(I),i.push(s),s=v;else if(v<s){var I=p.getParent(),F=i.pop();if(void 0===F)p=WF.createItem(p.getParent(),1+p.getPriority());else{for(;F&&F>v;)I=I.getParent(),F=i.pop();p=WF.createItem(I.getParent(),I.getPriority()+1),s=v}}else p=WF.createItem(p.getParent(),1+p.getPriority())}})}if(NAP_LIB.isSearchBox())n(t);else{var u=NAP_LIB.getCurrentlyFocusedContent();null!=u&&(NAP_LIB.isNote(u)?function(e,t){s(e)}(t):t&&1===t.split(\"\\n\").length?o(t):e&&t?null!==e.match(/^\\s*(<\\?\\s*xml[^?]*\\?>)?\\s*<\\s*opml[\\s\\S]*<\\/\\s*opml\\s*>\\s*$/i)?e.match(/<outline.*?_note=\".*?/gi)?l(e):null!==t.match(/^\\s*(<\\?\\s*xml[^?]*\\?>)?\\s*<\\s*opml[\\s\\S]*<\\/\\s*opml\\s*>\\s*$/i)?l(e):o(t):null!==t.match(/^\\s*(<\\?\\s*xml[^?]*\\?>)?\\s*<\\s*opml[\\s\\S]*<\\/\\s*opml\\s*>\\s*$/i)?l(t):o(t):e?null!==e.match(/^\\s*(<\\?\\s*xml[^?]*\\?>)?\\s*<\\s*opml[\\s\\S]*<\\/\\s*opml\\s*>\\s*$/i)?l(e):o(e):t&&(null!==t.match(/^\\s*(<\\?\\s*xml[^?]*\\?>)?\\s*<\\s*opml[\\s\\S]*<\\/\\s*opml\\s*>\\s*$/i)?l(t):o(t)))}}"},

            //アプリからのテキスト流し込みスクリプト

            {"MultiSendInsertTextBaseScript","function CursolTopicTop(){WF.editGroup(function(){WF.editItemName(WF.createItem(WF.currentItem(),0))})}function CursolTopicBottom(){WF.editGroup(function(){var e=WF.currentItem();WF.editItemName(WF.createItem(e,e.getChildren().length))})}function paste2(e,t){e?CursolTopicTop():CursolTopicBottom(),paste(t)}function newTopic(e,t,o,i){paste2(o,e),\"\"!=i.replace(/\\\\r?\\\\n/g,\"\").trim()&&mainPaste(e,t,o,i)}function mainPaste(e,t,o,n){var r=WF.currentItem(),c=NAP_LIB.getVisibleChildren(r);if(0==c.length)newTopic(e,t,o,n);else{if(o)for(i=0;i<c.length&&(N=c[i].getNameInPlainText(),N!==t);i++);else for(i=c.length-1;i>=0&&(N=c[i].getNameInPlainText(),N!==t);i--);N===t?(WF.zoomTo(c[i]),o?CursolTopicTop():CursolTopicBottom(),paste(n)):newTopic(e,t,o,n)}}location.href=B,mainPaste(D,DD,TF,T);"},


            //================================
            //コピー、カット
            {"CopyScript","text=document.getSelection().toString();"},
            {"CutScript","s=document.getSelection().toString();var selection = window.getSelection();range = selection.getRangeAt(0);range.deleteContents();text=s;"},

            //================================
            //選択テキストで検索
            {"SelectSearchScript","(function(){var s=document.getSelection().toString();WF.search(s);})();"},
            {"SelectSearchAtHomeScript","(function(){var s=document.getSelection().toString();location.href='/#';WF.search(s);})();"},

            //================================
            //====アプリから渡される引数で指定された項目へ移動
            {"MoveToScriptBase","!function(){!function(e,t,r){function o(e,t){WF.zoomTo(e),t&&WF.search(t)}var n=WF.currentItem(),c=WF.currentSearchQuery();location.href=e;var u=WF.getItemById(t),a=WF.currentItem();u.getProjectTree()==a.getProjectTree()?(WF.editGroup(function(){applyLocalMoveForProjectReferences([u],a,0)}),r&&o(n,c)):(o(n,c),setTimeout(function(){alert(\"Can not move to different shared tree.\")},100))}"},

            //====アプリから渡される引数で指定された項目へコピー
            {"CopyToScriptBase","!function(){!function(e,r,t){var o=WF.currentItem(),c=WF.currentSearchQuery();location.href=e;var n=WF.getItemById(r),u=WF.currentItem(),a=n.duplicateProjectTreeForBulkCreate(!0);WF.editGroup(function(){u.applyLocalBulkCreateChildren(0,[a.projectTreeRoot])}),t&&function(e,r){WF.zoomTo(e),r&&WF.search(r)}(o,c)}"},

            //アプリから渡される引数で指定された項目を一番上/一番下に
            {"MoveTopBottomBase","!function(){!function(e,n){var n=n||WF.focusedItem().getId(),t=WF.getItemById(n);if(t){var c,o=WF.currentItem();c=e?0:o.getChildren().length,WF.editGroup(function(){applyLocalMoveForProjectReferences([t],o,c)}),NAP_LIB.scrollToBeOnScreen($(\"[projectid=\"+n+\"]\"),\"none\")}}"},

            //======= タグ特殊操作実装
            {"InitTagLongScript","!function(){function e(e){f=n(e),g=o(e),d=\"\",l=\"\"}function t(e){f=void 0,g=void 0,d=\"\",l=\"\"}function n(e){return document.body.getBoundingClientRect().left+e.originalEvent.touches[0].pageX}function o(e){return document.body.getBoundingClientRect().top+e.originalEvent.touches[0].pageY}function i(){var e=$(\".tapped\");IS_IOS&&NAP_LIB.dataWithoutMemoryLeaks(e,\"touchMove\",!0),e.removeClass(\"tapped\")}function r(e){a(),N=!1,v=setTimeout(function(){i(),N=!0,c(e),t()},500)}function a(){v&&(clearTimeout(v),v=null)}function c(e){window.viewmodetime||\"\"==d&&\"\"==l&&(window.isConfirmExplodingTag?confirm(\"Delete tag?\")&&u(e):u(e))}function u(e){var t=e,n=t.text(),o=t.closest(\".content\"),i=NAP_LIB.isNote(o),r=NAP_LIB.getProject(o);if(getProjectReferenceFromDomProject(r).isReadOnly())return!1;var a=NAP_LIB.getItemFromDom(r),r=function(e,t,n){function o(e){return\"style\"!==e.nodeName.toLowerCase()}function i(e,t,n){var r=e===t;if(e.nodeType===Node.TEXT_NODE)return r?{text:e.nodeValue.substring(0,n),containsBeforeContainer:!0}:{text:e.nodeValue,containsBeforeContainer:!1};for(var a=e.childNodes,c=r?n:a.length,u=!1,d=\"\",l=0;l<c;l++){var f=a[l];if(o(f)){var g=i(f,t,n);if(d+=g.text,g.containsBeforeContainer){u=!0;break}}}return{text:d,containsBeforeContainer:r||u}}var r=e===t;if(e.nodeType===Node.TEXT_NODE)return r?{text:e.nodeValue.substring(0,n),containsBeforeContainer:!0}:{text:e.nodeValue,containsBeforeContainer:!1};for(var a=e.childNodes,c=r?n:a.length,u=!1,d=\"\",l=0;l<c;l++){var f=a[l];if(o(f)){var g=i(f,t,n);if(d+=g.text,g.containsBeforeContainer){u=!0;break}}}return{text:d,containsBeforeContainer:r||u}}(o[0],t[0],0).text.replace(\"\u200b\",\"\").length;h=i?a.getNoteInPlainText():a.getNameInPlainText();var c=i?a.getNote():a.getName(),u=h.substring(r).match(new RegExp(\"^\"+n+\"[ \\t]*\"));if(null===u)return!1;var d=u[0],l=NAP_LIB.splitHtmlByCaret(c,{start:r,end:r+d.length});l.selected=NAP_LIB.extractTag(l.selected),i?WF.setItemNote(a,l.before+l.after):WF.setItemName(a,l.before+l.after)}void 0===window.isConfirmExplodingTag&&(isConfirmExplodingTag=!0);var d,l,f,g,s=$(\"#documentView\"),m=\".selected .content .contentTag\";s.undelegate(m,\"touchstart\"),s.undelegate(m,\"touchmove\"),s.undelegate(m,\"touchend\"),s.undelegate(m,\"touchcancel\"),s.delegate(m,\"touchstart\",function(t){e(t),r($(this))}),s.delegate(m,\"touchmove\",function(e){void 0===f&&(f=n(e),d=\"\"),void 0===g&&(g=o(e),l=\"\");var t=f-n(e),i=g-o(e);t>5?d=\"left\":t<-5&&(d=\"right\"),i>5?l=\"up\":i<-5&&(l=\"down\")}),s.delegate(m,\"touchend\",function(e){return a(),t(),!N}),s.delegate(m,\"touchcancel\",function(e){t(),a()});var v=null,N=!1}();"},
            {"InitLinkLongScript","!function(){function e(e){f=n(e),g=o(e),r=\"\",a=\"\"}function t(e){f=void 0,g=void 0,r=\"\",a=\"\"}function n(e){return document.body.getBoundingClientRect().left+e.originalEvent.touches[0].pageX}function o(e){return document.body.getBoundingClientRect().top+e.originalEvent.touches[0].pageY}function i(){$(\".tapped\").removeClass(\"tapped\")}function c(e){u(),h=!1,v=setTimeout(function(){i(),h=!0,d(e),t()},500)}function u(){v&&(clearTimeout(v),v=null)}function d(e){window.viewmodetime||\"\"==r&&\"\"==a&&(window.isConfirmExplodingLink?confirm(\"Delete link?\")&&l(e):l(e))}function l(e){var t=e.closest(\".content\"),n=NAP_LIB.isNote(t),o=NAP_LIB.getProject(t),i=NAP_LIB.getItemFromDom(o);if(!getProjectReferenceFromDomProject(o).isReadOnly()){var c=t.clone(!1);c.children(\".contentLink\").remove(),G_content=t,G_copyContent=c,n?WF.setItemNote(i,c):WF.setItemName(i,c)}}void 0===window.isConfirmExplodingLink&&(isConfirmExplodingLink=!0);var r,a,f,g,m=$(\"#documentView\"),s=\".selected .content .contentLink\";m.undelegate(s,\"touchstart\"),m.undelegate(s,\"touchmove\"),m.undelegate(s,\"touchend\"),m.undelegate(s,\"touchcancel\"),m.delegate(s,\"touchstart\",function(t){e(t),c($(this))}),m.delegate(s,\"touchmove\",function(e){void 0===f&&(f=n(e),r=\"\"),void 0===g&&(g=o(e),a=\"\");var t=f-n(e),i=g-o(e);t>5?r=\"left\":t<-5&&(r=\"right\"),i>5?a=\"up\":i<-5&&(a=\"down\")}),m.delegate(s,\"touchend\",function(e){return u(),t(),!h}),m.delegate(s,\"touchcancel\",function(e){t(),u()});var v=null,h=!1}();"},

            //ドラッグモード実装
            {"InitViewModeDragScript","void 0===window.initviewmode&&(void 0===window.viewmodetime&&(viewmodetime=!1),$(\"body\").bind(\"touchstart\",function(event){viewmodetime?$(\".content\").attr(\"contenteditable\",\"false\"):$(\".content\").attr(\"contenteditable\",\"\")}),initviewmode=!0);if(void 0===window.initDragMode)var initDragMode=null,DragMovemode=!1,dragMovemodeOn=function(){DragMovemode=!0},dragMovemodeOff=function(){if(DragMovemode)return DragMovemode=!1,!1},setDragMode=function(f){f?enableDragList():disableDragList()},enableDragList=function(){null!=window.initDragMode&&($(\".page.active .selected .content\").live(\"touchstart\",window.initDragMode.origHandler),window.initDragMode=null,$(\"body\").unbind(\"touchmove\",dragMovemodeOn),$(\"body\").unbind(\"touchend\",dragMovemodeOff))},disableDragList=function(){var touchstartevents=$._data($(document).get(0)).events.touchstart;$.each(touchstartevents,function(){\".page.active .selected .content\"===this.selector&&(window.initDragMode=this)}),null!=window.initDragMode&&($(\".page.active .selected .content\").die(\"touchstart\"),$(\"body\").bind(\"touchmove\",dragMovemodeOn),$(\"body\").bind(\"touchend\",dragMovemodeOff))};"},

            //ローディング画面終了チェック
            {"LoadingScreeenCheckInitScript","void 0===window.checkLoadingScreen&&(window.checkLoadingScreen=!0,window.checkLoadingScreenId=setInterval(function(){\"none\"==$(\"#loadingScreen\").css(\"display\")&&(clearInterval(window.checkLoadingScreenId),window.checkLoadingScreenId=null,window.checkLoadingScreen=!1,setTimeout(function(){AndroidInterface&&AndroidInterface.LoadingScreenOFF?AndroidInterface.LoadingScreenOFF():webkit.messageHandlers&&webkit.messageHandlers.LoadingScreenOFF&&webkit.messageHandlers.LoadingScreenOFF.postMessage(\"HOGE\")},2e3))},500)),WFEventListener=function(e){\"document_ready\"==e&&(clearInterval(window.checkLoadingScreenId),window.checkLoadingScreenId=null,setTimeout(function(){AndroidInterface&&AndroidInterface.LoadingScreenOFF?AndroidInterface.LoadingScreenOFF():webkit.messageHandlers&&webkit.messageHandlers.LoadingScreenOFF&&webkit.messageHandlers.LoadingScreenOFF.postMessage(\"HOGE\")},2e3))};"},

            //フォーカス中の項目のタイトルとURLを作成して返す
            {"getTitleURLScript","(function(e){e=void 0!==e?e:0;var r=WF.focusedItem();if(!r)return null;var t=r.getNameInPlainText(),n=r.getId().replace(/^.*-/,\"\"),a=location.href.replace(/#.*$/,\"#\"),c=(a+=a.endsWith(\"#\")?\"/\":\"#/\")+n;switch(e){case 0:return c;case 1:return t;case 2:return\"[\"+t+\"](\"+c+\")\";case 3:return c+\" \"+t;default:return\"\"}})"},

            //テキストエクスポート用 カーソル下の項目
            {"ExportTextGetCursorProjectidScript","WF.focusedItem()"},

            //テキストエクスポート/OPML用 ズーム中の項目
            {"ExportTextGetZoomProjectidScript","WF.currentItem()"},

            {"getItemByIdScriptBase","function(id){return WF.getItemById(id);}"},

            //テキストエクスポート 表示中の子全てをインデント付きで変換
            {"ExportText_Indent_Visible_Topic_Base","(function(e,n,t){function r(e,n,t,r){var i=e+n.getNameInPlainText(),o=n.getNoteInPlainText();return t&&o&&(i+=r?\"[Note]\"+o.replace(/\\n/g,\"\"):\"\\n-- Note Start --\\n\"+o+\"\\n-- Note End --\"),i}function i(e,n,t,o){var a=r(e,n,t,o),l=NAP_LIB.getVisibleChildren(n);if(l.length>0)for(var I=0,c=l.length;I<c;I++)a+=\"\\n\"+i(e+\" \",l[I],t,o);return a}return IS_IOS?i(\"\",e,n,t):encodeURI(i(\"\",e,n,t))})"},

            //テキストエクスポート 表示中の子全てをフラットに変換
            {"ExportText_Flat_Visible_Topic_Base",  "(function(n,e){function t(n,e){var t=n.getNameInPlainText(),i=n.getNoteInPlainText();return e&&i&&(t+=\"\\n\"+i+\"\\n\"),t}function i(n,e){var r=t(n,e),l=NAP_LIB.getVisibleChildren(n);if(l.length>0)for(var o=0,a=l.length;o<a;o++)r+=\"\\n\"+i(l[o],e);return r}return IS_IOS?i(n,e):encodeURI(i(n,e))})"},

            //指定項目のOPMLエクスポート
            {"ExportOPMLBase","(function(target){return encodeURI(WF.exportOPML([target]));})"},

            //装飾系テキスト用
            //===============================

            {"decorationTextBaseScript","function decorationText(t){var e=getCurrentlyFocusedContent(),n=e.getCaret();if(n.start===n.end)FORMAT_FLAGS.setFormatFlagsSetLocation(e,n.start),\"bold\"===t?FORMAT_FLAGS.toggleBold():\"italic\"===t?FORMAT_FLAGS.toggleItalic():\"underline\"===t&&FORMAT_FLAGS.toggleUnderline();else{var o=new content_text.ContentText(e,e.isNote());\"bold\"===t?o.toggleBoldForCaret(n):\"italic\"===t?o.toggleItalicForCaret(n):\"underline\"===t&&o.toggleUnderlineForCaret(n),e.setContentHtmlAsUserEdit(o.getContentHtml()),e.setCaret(n.start,n.end)}}"},

            {"insertIgetaAtScript","!function(){var t=NAP_LIB.getCurrentlyFocusedContent(),e=t.getCaret(),s=t.getContentText(),r=WF.focusedItem();if(e.start===e.end)if(0===e.start)WF.insertText(\"#\"),t.setCaret(1);else{var n,a=(C=r.getNameInPlainText()).substring(e.start-1,e.start),i=NAP_LIB.getCaretInHTML(s,e),g=s.substring(0,i.start-1),u=s.substring(i.end,s.length);if(\"#\"==a)n=g+\"@\"+u;else{if(\"@\"!=a)return WF.insertText(\"#\"),void t.setCaret(e.start+1);n=g+\"#\"+u}NAP_LIB.isName(t),WF.setItemName(r,n),t.setCaret(e.start)}else{var C=r.getNameInPlainText();\"#\"===(a=C.substring(e.start,e.end).trim())?WF.insertText(\"@\"):WF.insertText(\"#\"),t.setCaret(e.start+1)}}();"},

            //projectIDの取得
            {"getProjectIdScript","WF.focusedItem().getId();"},

            //共有リンクへのURL取得 コピーも同時に発生
            {"ShareScript","!(function(e){var s=e?WF.getItemById(e):WF.focusedItem();WF.showShareDialog(s);var a=s.getSharedUrl();\"(not known yet)\"===a||(webkit.messageHandlers.CopyToClipboard.postMessage(a),webkit.messageHandlers.Toast.postMessage(a))})()"},
            {"ShareScriptBase","!(function(e){var s=e?WF.getItemById(e):WF.focusedItem();WF.showShareDialog(s);var a=s.getSharedUrl();\"(not known yet)\"===a||(webkit.messageHandlers.CopyToClipboard.postMessage(a),webkit.messageHandlers.Toast.postMessage(a))})"},
            {"SharePublicScriptBase","!(function(e){function t(e){var a=e.getSharedUrl();\"(not known yet)\"===a?(s||$(\"span.ui-button-text:contains('Share')\")[0].click(),s=!0,setTimeout(function(){t(e)},500)):(webkit.messageHandlers.CopyToClipboard.postMessage(a),webkit.messageHandlers.Toast.postMessage(a))}var s=!1,a=e?WF.getItemById(e):WF.focusedItem();WF.showShareDialog(a),t(a)})"},

            //ログアウト
            {"WFLogoutScript","!function(){$(\"img[src$='icon-sign-out.svg']\").trigger('touchend')}();"},

            //nap_lib 本体
            {"nap_lib_Script","window.IS_IOS=function(){var e=navigator.platform;return\"iPad\"===e||\"iPhone\"===e||\"iPod\"===e}(),window.NAP_LIB=function(){function e(){var e=Array.from(arguments);e.shift(),e.unshift(\"color:black;background-color:none;\"),e.unshift(x),e.unshift(\"%c ** WARNING!! ** %c \"+arguments[0])}function t(){A=!0,j=\"undefined\"!=typeof IOS_APP_VERSION}function n(){return A||t(),j}function r(){return window.IOS_APP_VERSION}function o(){return n()&&7===r()}function a(e,t){return e.parent(t).length>0}function c(e){return a(e,\".name\")}function u(e){return a(e,\".notes\")}function l(e){return e.closest(\".project\")}function s(e){return l(e).attr(\"projectid\")}function d(e){return WF.getItemById(s(e))}function f(e){return $(\".project[projectid=\"+e+\"]\")}function g(e){return l(e).is(\".open\")}function p(){var e=$(document.activeElement);return 1===e.length&&e.is(\".content\")?0===window.getSelection().rangeCount?null:e:null}function m(){var e=$(document.activeElement);return 1===e.length&&e.is(\".content, input, .previewWindow\")&&(e.is(\"input\")||0!==window.getSelection().rangeCount)?e:null}function v(e){var t=d(e);WF.expandItem(t)}function I(e){var t=d(e);WF.collapseItem(t)}function h(e){var t={},n=void 0,r=void 0;return $(e).each(function(){var e=$(this),o=d(e).getAncestors().length;o in t?t[o].push(e):t[o]=[e],n=void 0===n||o<n?o:n,r=void 0===r||o>r?o:r}),{maxNumAncestors:r,minNumAncestors:n,numAncestorsToProjectMap:t}}function F(e,t){var n=e?d(e):WF.currentItem();t||n.expandOrCollapseAllDescendants(!0);var r=n.getChildren();for(i in r)v(r[i].getMatchingDomProject())}function P(e,t){var n=e?d(e):WF.currentItem();t||n.expandOrCollapseAllDescendants(!1);var r=n.getChildren();for(i in r)I(r[i].getMatchingDomProject())}function C(e,t){void 0===t&&(t=e);var n=p();n&&n.setCaret(e,t)}function W(e,t){for(var n=0,r=0;n<t&&e.length>n;)if(\"<\"==e[r]){var o=e.slice(r).match(/^<\\/?[buiBUI]>/);o&&(r+=o[0].length)}else r++,n++;return r}function N(e,t){return{start:W(e,t.start),end:W(e,t.end)}}function b(e,t){var n=N(e,t);return{before:e.substring(0,n.start),selected:e.substring(n.start,n.end),after:e.substring(n.end,e.length)}}function y(e){return e.replace(/.*?(<\\/?[bui]>)/gi,\"$1\").replace(/((<\\/?[bui]>)+).*$/gi,\"$1\")}function w(e){return e.getMatchingDomProject().length>0}function S(e){return e.replace(/([A-Z])/g,function(e){return\"-\"+e.toLowerCase()})}var A=!1,j=null,x=\"color:red;background-color:black;\";return{isIOSApp:n,getIOSAppVersion:r,isNewIOSApp:o,shouldShowNewMobileDesign:function(){return!window.IS_MOBILE||!n()||o()},warning:e,getCursorProject:function(){return l(p())},getCurrentlyFocusedContent:p,isName:c,isNote:u,getItemFromDom:d,getProject:l,moveCursorToBeginning:function(e){e?e.find(\".content\").setCaret(0):p().setCaret(0)},moveCursorToEnd:function(e){e?e.find(\".content\").setCaret(-1):p().setCaret(-1)},toggleEditNameNote:function(){var e=p(),t=WF.getItemById(s(e));c(e)?WF.editItemNote(t):WF.editItemName(t)},isSearchBox:function(){var e=m();return!!e&&e.is(\"input\")},getCurrentlyFocusedContentOrInput:m,expand:v,expandItem:function(t){e(\"expandItem(item)\u306f\u975e\u63a8\u5968\u3067\u3059\u3002WF.expandItem(item)\u3092\u4f7f\u3044\u307e\u3057\u3087\u3046\uff01\uff01\"),WF.expandItem(t)},collapse:I,collapseItem:function(t){e(\"collapseItem(item)\u306f\u975e\u63a8\u5968\u3067\u3059\u3002WF.collapseItem(item)\u3092\u4f7f\u3044\u307e\u3057\u3087\u3046\uff01\uff01\"),WF.collapseItem(t)},expandCurrentItem:function(){var e=h((n=$(\".selected\")).find(\".project:visible:not(.task):not(.open)\"));if(n=e.minNumAncestors,e=e.numAncestorsToProjectMap,void 0!==n){var t,n=e[n];for(t in n)v(n[t])}},collapseCurrentItem:function(){var e=h((n=$(\".selected\")).find(\".project.open:visible\"));if(n=e.maxNumAncestors,e=e.numAncestorsToProjectMap,void 0!==n){var t,n=e[n];for(t in n)I(n[t])}},expandAll:F,collapseAll:P,toggleExpandCollapseAll:function(e){g(e?l(e):WF.currentItem().getMatchingDomProject())?P(e):F(e)},indent:function(e){void 0===e&&(e=WF.focusedItem());var t=e.getPreviousPotentiallyVisibleSibling();if(t){var n=t.getChildren().length;WF.editGroup(function(){applyLocalMoveForProjectReferences([e],t,n)}),WF.expandItem(t),WF.editItemName(e)}},outdent:function(e){void 0===e&&(e=WF.focusedItem());var t=e.getParent(),n=t.getParent();if(n){var r=t.getPriority()+1;WF.editGroup(function(){applyLocalMoveForProjectReferences([e],n,r)}),v(f(n.getId())),WF.editItemName(e)}},toggleExpandCollapse:function(e){g(l(e))?I(e):v(e)},cursorMoveUpperTopic:function(){var e=p(),t=e.getCaret(),n=s(e),r=WF.getItemById(n);if(u(e))WF.editItemName(r),C(t.start);else{var o=r.getPreviousPotentiallyVisibleSibling();null===o&&(o=r.getParent()),f(o.getId()),WF.editItemName(o),C(t.start)}},cursorMoveUnderTopic:function(){var e,t=p(),n=t.getCaret(),r=s(t),o=WF.getItemById(r),i=l(t);if(g(i)||i.is(\".selected\"))e=o.getChildren()[0];else{var a=WF.currentItem().getId();for(e=o.getNextPotentiallyVisibleSibling(),o=o.getParent();null===e&&\"None\"!=o.getId()&&o.getId()!=a;)e=o.getNextPotentiallyVisibleSibling(),o=o.getParent()}null!=e&&(f(e.getId()),WF.editItemName(e),C(n.start))},getCaretInHTML:N,moveTopicUp:function(e){var t=null;e?f(e):t=p().getCaret();var n=e?WF.getItemById(e):WF.focusedItem(),r=n.getParent(),o=n.getPriority();if(0!=o?o-=1:(r=r.getPreviousPotentiallyVisibleSibling())&&(o=r.getChildren().length),r){WF.editGroup(function(){applyLocalMoveForProjectReferences([n],r,o)});var i=f(r.getId());g(i)||v(i),t&&(WF.editItemName(n),p().setCaret(t.start,t.end))}},moveTopicDown:function(e){var t=null;e?f(e):t=p().getCaret();var n=e?WF.getItemById(e):WF.focusedItem(),r=n.getParent(),o=n.getPriority()+1;if(o>=r.getChildren().length?(r=r.getNextPotentiallyVisibleSibling(),o=0):o++,r){WF.editGroup(function(){applyLocalMoveForProjectReferences([n],r,o)});var i=f(r.getId());g(i)||v(i),t&&(WF.editItemName(n),p().setCaret(t.start,t.end))}},scrollToBeOnScreen:function(e,t){var n=e.first(),r=e.last();!function(e,t,n){var r=$(\"#header\").outerHeight(),o=$(window),i=o.height(),a=o.scrollTop(),c=a+r,u=a+i,l=e-r-20,s=t+20-i,d=t-e>i-r-40;\"none\"===n?(e<c||t>u)&&(d?o.scrollTop(l):o.scrollTop(e+(t-e)/2-(i-r)/2-r)):e<c?\"up\"!==n&&d?\"down\"===n&&t>u&&o.scrollTop(s):o.scrollTop(l):t>u&&(\"down\"!==n&&d||o.scrollTop(s))}(n.offset().top,r.offset().top+r.outerHeight(),t)},getVisibleChildren:function(e){return e.getChildren().filter(function(e,t,n){return w(e)})},isVisibledItem:w,dataWithoutMemoryLeaks:function(e,t,n){var r=\"data-\"+S(t);if(void 0!==n){var o=JSON.stringify(n);return e.attr(r,o),e}return void 0!==(r=e.attr(r))?JSON.parse(r):void 0},deleteCaretSelectInHTML:function(e,t){if(t.start===t.end)return e;var n=b(e,t),r=y(n.selected);return n.before+r+n.after},extractTag:y,splitHtmlByCaret:b,getProjectById:f}}();"},

            //新スタイルのツールボタンを非表示
            {"hideNewMobileToolsBase","(function hideNewMobileTools(e){var o=document.getElementById(\"hideNewMobileToolsCSS\");if(o)e||o.remove();else if(e){var i=\"data:text/css;charset=UTF-8,\"+encodeURIComponent(\"#mobile-app-root>div>div:nth-child(4),#mobile-app-root>div>div:nth-child(5),.newMobileDesign.android #controlsLeft{display:none!important}\"),t=document.createElement(\"link\");t.rel=\"stylesheet\",t.id=\"hideNewMobileToolsCSS\",t.href=i,document.getElementsByTagName(\"head\")[0].appendChild(t)}})"},

            //新スタイルのツールボタンを非表示（.hideForSheetView は残す）
            {"hideNewMobileTools4MF_Base","(function hideNewMobileTools(e){var o=document.getElementById(\"hideNewMobileToolsCSS\");if(o)e||o.remove();else if(e){var i=\"data:text/css;charset=UTF-8,\"+encodeURIComponent(\"#mobile-app-root>div>div:nth-child(4),#mobile-app-root>div>div:nth-child(5)>:not(.hideForSheetView),.newMobileDesign.android #controlsLeft{display:none!important}\"),t=document.createElement(\"link\");t.rel=\"stylesheet\",t.id=\"hideNewMobileToolsCSS\",t.href=i,document.getElementsByTagName(\"head\")[0].appendChild(t)}})"},

            //バレット長押し・スワイプ操作
            {"InitBulletFunctionScript","!function(){function t(t){s=l(t),f=i(t),I=l(t),P=i(t),a=\"\",g=\"\",m=!1}function e(t){s=void 0,f=void 0,I=null,P=null,a=\"\",g=\"\",m=!1}function n(t){u(),h=!1,v=setTimeout(function(){o(),v=null,NAP_LIB.getProject(t).removeClass(\"tapped\");var e=NAP_LIB.getProject(t).attr(\"projectid\"),n=e.substring(e.length-12),u={id:e,x:I,y:P,url:n};h=!0,webkit.messageHandlers.BulletHoldMenu.postMessage(JSON.stringify(u))},350)}function u(){v&&(clearTimeout(v),v=null)}function o(){var t=$(\".tapped\");NAP_LIB.dataWithoutMemoryLeaks(t,\"touchMove\",!0),t.removeClass(\"tapped\")}function l(t){return document.body.getBoundingClientRect().left+t.originalEvent.touches[0].pageX}function i(t){return document.body.getBoundingClientRect().top+t.originalEvent.touches[0].pageY}function c(t,e){var n=NAP_LIB.getCurrentlyFocusedContent();n=!!n&&NAP_LIB.getProject(n).attr(\"projectid\"),e(),!viewmodetime&&n||$(\":focus\").blur()}void 0===window.bulletFunctionRun&&(bulletFunctionRun=!0),void 0===window.bulletInOutdent&&(bulletInOutdent=!1);var d=$(\"#documentView\"),r=\".selected .bullet\";d.undelegate(r,\"touchstart\"),d.undelegate(r,\"touchmove\"),d.undelegate(r,\"touchend\"),d.undelegate(r,\"touchcancel\"),d.delegate(r,\"touchstart\",function(e){bulletFunctionRun&&(t(e),n($(this)))}),d.delegate(r,\"touchmove\",function(t){if(bulletFunctionRun){void 0===s&&(s=l(t),I=l(t),a=\"\"),void 0===f&&(f=i(t),P=i(t),g=\"\");var e=s-l(t),n=f-i(t);e>30?(a=\"left\",\"\"==g&&bulletInOutdent&&c(NAP_LIB.getProject($(t.target)),function(){o(),setTimeout(function(){NAP_LIB.outdent(NAP_LIB.getItemFromDom($(t.target)))},10)})):e<-55&&(a=\"right\",\"\"==g&&bulletInOutdent&&c(NAP_LIB.getProject($(t.target)),function(){o(),setTimeout(function(){NAP_LIB.indent(NAP_LIB.getItemFromDom($(t.target)))},10)})),n>25?g=\"up\":n<-25&&(g=\"down\"),(e<-10||10<e||n<-10||10<n)&&u(),(n<-20||20<n)&&\"\"==a&&(m=!0)}}),d.delegate(r,\"touchend\",function(t){return u(),e(t),!h}),d.delegate(r,\"touchcancel\",function(t){e(t)});var a,g,s,f,m=!1,v=null,I=null,P=null,h=!1}();"},

            //アプリから使うようの項目指定用スクリプト
            {"completeItByIdBase","!function(id){var t=WF.getItemById(id);if(t){WF.completeItem(t);}}"},
            {"indentByIdBase","!function(id){var t=WF.getItemById(id);if(t){NAP_LIB.indent(t);}}"},
            {"outdentByIdBase","!function(id){var t=WF.getItemById(id);if(t){NAP_LIB.outdent(t);}}"},
            {"moveTopicUpByIdBase","!function(id){NAP_LIB.moveTopicUp(id);}"},
            {"moveTopicDownByIdBase","!function(id){NAP_LIB.moveTopicDown(id);}"},
            {"duplicateByIdBase","!function(id){WF.duplicateItem(WF.getItemById(id));}"},
            {"deleteItemByIdBase","!function(id){WF.deleteItem(WF.getItemById(id));}"},
            {"editNoteByIdBase","!function(id){WF.editItemNote(WF.getItemById(id));}"},

            {"getTiteleByIdScript","(function(id){return WF.getItemById(id).getNameInPlainText()})"},
            {"isCompletedVisibleScript","WF.completedVisible();"},
            {"isInputScript","(function(){var a=NAP_LIB.getCurrentlyFocusedContent();return !a?false:NAP_LIB.isName(a)||NAP_LIB.isNote(a)})()"},
            {"HideKeyboard","$(\":focus\").blur();"},


            {"getUserSettingScript","(function(){var e=localstorage_helper.read(\"userstorage.user_id\"),r=JSON.parse(localstorage_helper.read(\"userstorage.settings\")),a={id:e,username:r.username,email:r.email};return IS_IOS?JSON.stringify(a):a})()"},

            {"clickStarredButton","$('.hideForSheetView>div>svg').eq(1).parent().click();"},

            {"dynamic var getStartPageData","!function(){var e=[];JSON.parse(JSON.parse(localstorage_helper.read(\"userstorage.settings\")).saved_views_json).forEach(function(o){var r=o.zoomedProject.projectid?o.zoomedProject.projectid:\"None\",t=o.searchQuery?o.searchQuery:null,a=o.zoomedProject.auxiliaryRootProjectId?o.zoomedProject.auxiliaryRootProjectId:null,c=WF.getItemById(r);if(null!=c){var s={zoomedProjectId:r,searchQuery:t,projectTreeRootProjectId:a,Name:\"None\"===r?\"Home\":c.getNameInPlainText()};e.push(s)}}),JSON.stringify(e)}();"},

    };


	/**
	 * In-memory map that getScript reads. resetToDefaults and loadScripts replace it wholesale and
	 * never merge it, so it mirrors either the built-in table or the last stored JSON.
	 */
	Map<String,String> scripts = new HashMap<>();
	/**
	 * Version of the map in scripts. It is 2019042501 after resetToDefaults, or the stored value
	 * after loadScripts; it stays 0 only before the constructor's loadOrMigrate has run.
	 */
	int version = 0;
    /**
     * Default preferences of the context given to the constructor. The static helpers open the
     * same default preferences, so both paths read and write the same two keys,
     * "WFScriptData.version" and "WFScriptData.scripts".
     */
    private SharedPreferences preferences;


    WFScriptStore(Context context) {
        // Preferences must be assigned before loadOrMigrate, which reads them at once.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Runs the version check once. Afterwards scripts and version are set, and no further
        // preference reads happen for this instance until importScripts.
        loadOrMigrate();
    }

    /**
     * Replaces the in-memory state with the built-in table without touching preferences; each
     * caller decides whether to save.
     */
    private void resetToDefaults() {
        AppLog.debug("初期値を設定する");
        // This number is the built-in table's version. It is repeated as a literal in
        // loadOrMigrate, saveDefaultsIfAbsent, loadScripts and getVersion, so giving the table a
        // new version means changing every copy together, or the comparisons will disagree.
        version = 2019042501;
        // A fresh map is built on every call, so later changes to scripts, for example by an
        // import, cannot alter the table.
        scripts = buildDefaultScripts();
    }

    /**
     * Builds a new HashMap from defaultScripts, using index 0 of each row as the key and index 1
     * as the value.
     */
    private static Map<String, String> buildDefaultScripts() {
        Map<String, String> result = new HashMap<>();
        for (String[] defaultScript : defaultScripts) {
            // put overwrites, so if a name were repeated the later row would replace the earlier
            // one; otherwise row order has no effect on the result.
            result.put(defaultScript[0], defaultScript[1]);
        }
        return result;
    }

	/**
	 * Chooses where the scripts come from, based on the stored version. Against the built-in
	 * 2019042501: stored 0 (nothing saved) or 2018010101 takes the second branch and is
	 * overwritten with defaults; stored 2019042501 takes the first branch; stored 2019050101 takes
	 * the third and is loaded as stored.
	 */
	private void loadOrMigrate() {
        // A missing key reads as 0, which lands in the older-version branch, so a fresh install
        // saves the defaults.
        int storedVersion = preferences.getInt("WFScriptData.version", 0);

		// Equal versions: the defaults are used from memory and the stored JSON is not read at
		// all. A stored map that carries this same version but different text is therefore ignored
		// by instances, while the static getters still return it.
		if(2019042501 == storedVersion) {
			AppLog.debug("デフォルトと保存が同じ（保存済みの場合）");
			resetToDefaults();
		} else if(2019042501 > storedVersion) {// 保存バージョンよりプログラムバージョンが大きいのであれば、
			// Older version, which includes 0 and any negative value: the defaults replace both
			// memory and storage, discarding older stored scripts.
			AppLog.debug("デフォルトが保存より大きい（VerUPでスクリプトが新しくなっている）");
			resetToDefaults();
			// Saving here makes the static getters, which read only preferences, agree with this
			// instance.
			saveScripts(preferences, version, scripts);
		} else {
			AppLog.debug("保存がデフォルトより大きい（保存スクリプトが新しい）");
			// Newer stored version: the stored map is used as it is, with no merging of built-in
			// entries. Any names it lacks fall through to the empty-string path in lookupScript.
			loadScripts();
		}
	}

    // 保存データがなければデフォルトのスクリプトを保存する
    private static void saveDefaultsIfAbsent(SharedPreferences preferences) {
        // A stored 0 counts as absent as well, so a map imported with version 0 would be
        // overwritten by the defaults on the next static read.
        int storedVersion = preferences.getInt("WFScriptData.version", 0);
        if (storedVersion == 0) {
            // Writes the built-in version and table, so the static readers never have to parse a
            // missing scripts string on a fresh install.
            saveScripts(preferences, 2019042501, buildDefaultScripts());
        }
    }

    /**
     * Writes both keys through one editor so they are applied together. The version is written
     * exactly as given and is what later comparisons in loadOrMigrate and saveDefaultsIfAbsent
     * see.
     */
    private static void saveScripts(SharedPreferences preferences, int version, Map<String, String> scripts) {
		AppLog.debug("ScriptデータをSharedPreferencesに保存する");
		Gson gson = new Gson();

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("WFScriptData.version", version);
        // The whole map is encoded as a single JSON object string under one key; the previous
        // value of that key is replaced, not extended.
        editor.putString("WFScriptData.scripts", gson.toJson(scripts));
        // apply updates the in-memory preferences at once and writes to disk in the background. A
        // read right afterwards, as in importScripts, therefore already sees the new values.
        editor.apply();
	}

	/**
	 * Overwrites both fields from preferences, replacing whatever map was in memory.
	 */
	private void loadScripts() {
        AppLog.debug("SharedPreferencesからScriptデータを読み込む");
		scripts = readScripts(preferences);
        // Falls back to the built-in version only when no version is stored.
        version = preferences.getInt("WFScriptData.version", 2019042501);
	}

    private static Map<String, String> readScripts(SharedPreferences preferences) {
		// An absent scripts key yields the empty string, which parseScripts turns into null rather
		// than an empty map, as the note in importJson says.
		String jsonString = preferences.getString("WFScriptData.scripts", "");
        return parseScripts(jsonString);
	}

    private static Map<String, String> parseScripts(String json) {
		Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a HashMap of
        // String to String. Malformed text throws a JsonParseException subtype, which only
        // importJson catches; the other callers let it propagate.
        Type type = new TypeToken<HashMap<String, String>>() {}.getType();
        return gson.fromJson(json, type);
	}

    /**
     * version を含んだJsonを渡すと、それをSharedPreferencesに保存する。
     */
    public static void importJson(SharedPreferences preferences, String json) {
        Map<String, String> scripts;
        try {
            // Uses the same decoder as stored data, so an import is accepted exactly when it would
            // also load back from storage. On a syntax error the import ends silently and storage
            // is unchanged.
            scripts = parseScripts(json);
        } catch (JsonParseException e) {
            return;
        }
        // versionなしはNG (empty text parses to null)
        if (scripts == null || !scripts.containsKey("version")) {
            // Also covers empty input, which parses to null, and a JSON object that simply has no
            // version entry.
            AppLog.debug("データにversionが含まれていないので、何もしない。");
            return;
        }
        int version;
        try {
            // Integer.parseInt throws NumberFormatException for a null value, a decimal, or a
            // number beyond int range, and any of these stops the import. Example: "2019060101"
            // parses to 2019060101, while "3000000000" overflows and is rejected.
            version = Integer.parseInt(scripts.get("version"));
        } catch (NumberFormatException e) {
            AppLog.debug("versionデータが不正なので終了");
            return;
        }
        // Removing the marker keeps "version" out of the stored map, so it never appears as a
        // script name.
        scripts.remove("version");
        // The parsed map replaces the stored map entirely, so names missing from the import
        // disappear from storage. The version is not compared with the built-in one here. That
        // happens when the next instance is constructed: a version equal to 2019042501 is then
        // ignored in favour of defaults, and a lower one is overwritten.
        saveScripts(preferences, version, scripts);
    }

    /**
     * Stores and then reloads, so on success this instance uses the imported map and version
     * immediately, whatever its version is compared with the built-in one.
     */
    public void importScripts(String json) {
        importJson(preferences, json);
        // Runs even when importJson returned early, in which case the in-memory map is replaced
        // with whatever was already stored, even if the constructor had chosen the defaults.
        loadScripts();
    }

    /**
     * Shared by the instance and static lookups. It checks containsKey rather than testing get for
     * null, so a name that the JSON mapped to null is returned as null and is not reported.
     */
    private static String lookupScript(Map<String, String> scripts, String key){
        if(scripts.containsKey(key)){
            return scripts.get(key);
        }else{
            // A missing name is logged locally and sent with the same message to two further
            // reporters. Then "" is returned, so callers receive a string rather than null.
            AppLog.error("該当のスクリプトがない!:" + key);
            DeployGate.logError("該当のスクリプトがない!:" + key);
            CrashLogger.logException("getScript Property Name Error :" + key);
            return "";
        }
    }

    /**
     * Static path that needs no instance. It reads and parses the stored JSON on every call, so it
     * reflects an import at once but pays for a full parse per lookup. It does not apply
     * loadOrMigrate's version rules: a stored map with an older nonzero version is returned as
     * stored rather than replaced by defaults.
     */
    static String getScriptFromContext(Context context, String propertyName){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Makes sure a map exists before reading when nothing has been stored yet. The write goes
        // through apply, so readScripts on the next line already sees it.
        saveDefaultsIfAbsent(preferences);
        return lookupScript(readScripts(preferences), propertyName);
    }

	/**
	 * Looks only in the map chosen at construction or by the last importScripts; preferences are
	 * not reread here.
	 */
	String getScript(String propertyName) {
		return lookupScript(scripts, propertyName);
	}

    /**
     * Reports the stored version, not an instance's. Running saveDefaultsIfAbsent first means that
     * a store with no version gets the defaults written as a side effect, and 2019042501 is then
     * read back.
     */
    static int getVersion(Context context){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // After this call a nonzero version is present in preferences, so the fallback value on
        // the next line only applies if the version key is missing at read time.
        saveDefaultsIfAbsent(preferences);
        return preferences.getInt("WFScriptData.version", 2019042501);
    }
}
