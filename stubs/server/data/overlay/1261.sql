-- Stand-in server overlay on the bundled 1261 (recommendations, Farsi): run after src/main/db/1261.sql, it makes
-- the server's copy newer than the one the app ships and adds one item, so an update has
-- something to fetch. Stripped columns are folded as LocalizedText.normalize folds a query.
INSERT INTO info (Version) VALUES ('2026121500');
INSERT INTO Details (No, ID, IsParent, Title, Text) VALUES
  (6, 6, 1, 'درباره وفای به عهد',
   'کم وعده بده و به هر وعده‌ای که می‌دهی وفا کن.');
-- its related items: recommendation 1 and question 421
INSERT INTO CRs (ItemNo, Entity, EntityNo) VALUES (6, 61, 1), (6, 60, 421);
-- the new row's blob columns, as in the bundled SQL
UPDATE Details SET Text = CAST(Text AS BLOB);
